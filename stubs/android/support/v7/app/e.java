package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's compat activity (shrunk name e), over the framework Activity.
 */
public class e extends Activity {

    /** The action bar. */
    public a f() {
        return new a(getActionBar());
    }
}
