package com.mitera.recordernew.commons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mitera.recordernew.R;

public class Utils {
    public static void onShareNote(String note, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, note);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_note)));
    }

    /**
     * Opens this app's page in the store app; throws when no app can open it.
     */
    public static void openAppRating(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
