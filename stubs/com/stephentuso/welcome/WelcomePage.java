// Stand-in for the welcome-screen library (no registry serves it): one intro slide.
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** An image, a title and, when given, a text, on a background colour. */
public abstract class WelcomePage<T extends WelcomePage<T>> {
    private final int drawable;
    private final String title;
    private final String description;
    private int backgroundColor;

    WelcomePage(int drawable, String title, String description) {
        this.drawable = drawable;
        this.title = title;
        this.description = description;
    }

    /** Sets the background colour resource. */
    @SuppressWarnings("unchecked")
    public T background(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return (T) this;
    }

    View view(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        page.addView(image);
        page.addView(text(context, title, 24));
        if (description != null) {
            page.addView(text(context, description, 16));
        }
        return page;
    }

    private static TextView text(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 16, 32, 0);
        return view;
    }
}
