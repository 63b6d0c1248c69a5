package com.solrevia.wlppr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevia.wlppr.AppTestCase;
import com.solrevia.wlppr.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JobsTest extends AppTestCase {

    @Test
    public void launchShowsTodaysWallpaper() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView author = main.findViewById(R.id.author_textView);
        ImageView image = main.findViewById(R.id.daily_imageView);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("Grace Hopper\nCC BY-SA 4.0", author.getText().toString());
    }
}
