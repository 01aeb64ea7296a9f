// Stand-in for the welcome-screen library (no registry serves it): starts an intro for a result.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;

public class WelcomeHelper {
    private final Activity activity;
    private final Class<? extends WelcomeActivity> welcomeActivity;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> welcomeActivity) {
        this.activity = activity;
        this.welcomeActivity = welcomeActivity;
    }

    /** Starts the intro; its result comes back to the activity under request code 1. */
    public void forceShow() {
        activity.startActivityForResult(new Intent(activity, welcomeActivity), 1);
    }
}
