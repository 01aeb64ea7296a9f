/*
 * Handles Firebase instance ID token refreshes by fetching the current token and writing it to the
 * debug log under the class tag and again under "DEBUG", throwing when no token is available.
 */
package com.zentetec.swift.minimal.FirebaseServices;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public final class MyFirebaseIdService extends FirebaseInstanceIdService {
    private final String tag = "MyFirebaseIdService";

    private void logDebug(String token) {
        Log.d("DEBUG", token);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(this.tag, "Refreshed token: " + refreshedToken);
        // The tagged line above is written before this check, so a null token is still logged
        // before the exception.
        if (refreshedToken == null) {
            throw new NullPointerException();
        }
        logDebug(refreshedToken);
    }
}
