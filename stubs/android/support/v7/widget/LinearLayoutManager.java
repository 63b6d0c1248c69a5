package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's vertical list layout, which the ListView of RecyclerView does itself.
 */
public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
