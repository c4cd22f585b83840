/*
 * Sends three system action broadcasts to the app, and checks that for each one a toast appears
 * naming that action followed by a colon.
 */
package com.mitera.recordernew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundBroadcastReceiverTest {
    /**
     * sendBroadcast only queues delivery on the main looper, so idling the looper runs the
     * receiver before the toast is read. Each call reads the newest toast, which keeps the three
     * checks independent.
     */
    private static String toastFor(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachDeclaredActionShowsItsToast() {
        assertEquals("SMS_RECEIVED_ACTION:", toastFor("android.provider.Telephony.SMS_RECEIVED"));
        assertEquals("ACTION_CALL:", toastFor("android.intent.action.CALL"));
        assertEquals("ACTION_NOTIFICATION_LISTENER_SETTINGS:", toastFor("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
