/*
 * Shows a rating dialog once the app has been launched enough times, keeping the launch count,
 * first-launch time and an opt-out flag in a private preferences file. app_launched counts the
 * launch and, when both thresholds are met, shows the dialog and hands it the uncommitted editor.
 * The rate and cancel buttons commit that editor together with the opt-out flag, after which
 * app_launched returns false at once.
 */
package com.mitera.recordernew.commons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitera.recordernew.R;

public class AppRate {
    // package name used for the Play Store links
    private final static String APP_PNAME = "com.mitera.recordernew";

    /**
     * Zero makes the elapsed-time test pass as soon as the launch count is reached; the product
     * below is int arithmetic, so it stays in range only up to 24 days.
     */
    private final static int DAYS_UNTIL_PROMPT = 0;//Min number of days
    /**
     * With 2, the first call stores a count of 1 and returns false, so the dialog can first appear
     * on the second call.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 2;//Min number of launches

    private static final String APP_TITLE = "Flash Notification";

    public static boolean app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("flashnotificationapprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded, so the current time is taken and
        // saved.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The editor still holds the new count and first-launch time; they reach disk only
                // if the rate or cancel button commits it, so exit, back or dismissal leaves the
                // stored count unchanged.
                showRateDialog(mContext, editor);
                return true;
            }
        }
        editor.commit();
        return false;
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rate_promote,null,false);
        dialog.setContentView(view);
        TextView rateUsView=view.findViewById(R.id.tvRateUs);
        TextView cancelView=view.findViewById(R.id.tvCancel);
        TextView exitView=view.findViewById(R.id.tvExit);

        rateUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fallback runs only when the previous attempt throws; an exception from the
                // last startActivity is not caught.
                try {
                    Utils.openAppRating(mContext);
                } catch (Exception anfe) {

                    try {
                        mContext.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + APP_PNAME)));
                    } catch (Exception anfe2) {
                        mContext.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + APP_PNAME)));
                    }
                }
                // With a null editor nothing is saved, so the dialog can appear again on a later
                // launch.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit only finishes the host when the context is an Activity; it neither
                // dismisses the dialog nor saves anything.
                if(mContext instanceof Activity){
                    ((Activity) mContext).finish();
                }
            }
        });

        dialog.show();
    }
}
