package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar (shrunk name a), over the framework ActionBar.
 */
public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the up arrow. */
    public void a(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** Enables the home button. */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
