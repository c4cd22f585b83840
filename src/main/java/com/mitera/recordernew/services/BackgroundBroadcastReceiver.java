/*
 * Shows a long toast naming which of three intent actions arrived (incoming SMS, a call intent, or
 * the notification listener settings action) and ignores any other action.
 */
package com.mitera.recordernew.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BackgroundBroadcastReceiver extends BroadcastReceiver {
    /**
     * Same string as the platform's notification listener settings action, held in a constant so
     * it can serve as a case label.
     */
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    public BackgroundBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A String switch calls hashCode on the value, so an intent with no action throws
        // NullPointerException here.
        switch (action) {
            case "android.provider.Telephony.SMS_RECEIVED":
                Toast.makeText(context, "SMS_RECEIVED_ACTION:", Toast.LENGTH_LONG).show();
                break;
            case "android.intent.action.CALL":
                Toast.makeText(context, "ACTION_CALL:", Toast.LENGTH_LONG).show();
                break;
            case ACTION_NOTIFICATION_LISTENER_SETTINGS:
                Toast.makeText(context, "ACTION_NOTIFICATION_LISTENER_SETTINGS:", Toast.LENGTH_LONG).show();
                break;

        }
    }
}
