package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Stand-in for RecyclerView's adapter (shrunk name br): a framework list adapter that creates one
 * holder a row and binds it.
 */
public abstract class br extends BaseAdapter {

    /** The item count. */
    public abstract int a();

    /** Creates a holder. */
    public abstract co a(ViewGroup parent, int viewType);

    /** Binds the holder to the item at position. */
    public abstract void a(co holder, int position);

    /** The data changed. */
    public final void c() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // This always passes view type 0 and reuses any recycled row, unlike RecyclerView's
        // adapter, which asks getItemViewType for each position.
        co holder = (convertView == null) ? a(parent, 0) : (co) convertView.getTag();
        holder.itemView.setTag(holder);
        holder.position = position;
        a(holder, position);
        return holder.itemView;
    }
}
