package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the floating action button library: a plain button that shows its text.
 */
public class FloatingActionButton extends Button {

    /**
     * A plain Button here, where the library's is an ImageButton.
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
