package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for the support library's RecyclerView: a framework ListView that takes a br adapter.
 */
public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A ListView sizes itself; nothing to do. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** A ListView is always a vertical list. */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }
}
