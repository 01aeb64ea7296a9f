// Stand-in for the push-messaging SDK (its server can't be had here): a message made from the
// extras of the Intent that delivers it; "title" and "body" are its notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Notification notification;

    RemoteMessage(Bundle data) {
        boolean hasNotification = data != null && (data.containsKey("title") || data.containsKey("body"));
        notification = hasNotification ? new Notification(data.getString("title"), data.getString("body")) : null;
    }

    /** The notification part, or null for a message without one. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
