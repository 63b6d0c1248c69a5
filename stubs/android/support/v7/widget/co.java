package android.support.v7.widget;

import android.view.View;

/**
 * Stand-in for RecyclerView's view holder (shrunk name co).
 */
public class co {
    public final View itemView;
    int position = -1;

    public co(View itemView) {
        // A null itemView is kept here, unlike RecyclerView's ViewHolder, which throws
        // IllegalArgumentException.
        this.itemView = itemView;
    }

    /** The position of the item that the holder shows. */
    public final int d() {
        return position;
    }
}
