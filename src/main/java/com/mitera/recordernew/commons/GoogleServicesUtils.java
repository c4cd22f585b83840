package com.mitera.recordernew.commons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GoogleServicesUtils {
    private static final String PRO_VERSION_PACKAGE = "com.mitera.recordernew.pro";

    /**
     * Opens the pro version's store page; the context may be the application's.
     */
    public static void openFlashNotificationPro(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PRO_VERSION_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
