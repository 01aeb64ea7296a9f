// Stand-in for the welcome-screen library (no registry serves it): starts an intro for a result.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;

public class w {
    private final Activity activity;
    private final Class<? extends t> welcomeActivity;

    public w(Activity activity, Class<? extends t> welcomeActivity) {
        this.activity = activity;
        this.welcomeActivity = welcomeActivity;
    }

    /** Starts the intro; its result comes back to the activity under request code 1. */
    public void a() {
        activity.startActivityForResult(new Intent(activity, welcomeActivity), 1);
    }
}
