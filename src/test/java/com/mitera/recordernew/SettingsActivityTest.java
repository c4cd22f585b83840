/*
 * Checks that SettingsActivity keeps its choices in shared preferences and acts on its rows. open
 * builds a fresh activity and runs the main looper for one second. change moves every spinner to
 * position 1, flips every switch and sets the battery bar to 30, so building a second activity
 * afterwards shows whether the values were stored. Other tests cover reset with its confirm
 * dialog, the folder picker's result, the status spinner opening the white or black list, the link
 * rows and the edge swipe.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.shown;
import static com.mitera.recordernew.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.mitera.recordernew.activities.AboutActivity;
import com.mitera.recordernew.activities.BlackListActivity;
import com.mitera.recordernew.activities.SettingsActivity;
import com.mitera.recordernew.activities.WhiteListActivity;
import com.mitera.recordernew.commons.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import lib.folderpicker.FolderPicker;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * SPINNERS and DEFAULTS are parallel arrays: DEFAULTS[i] is the position SPINNERS[i] shows
     * before any change, so both must keep the same order and length.
     */
    private static final int[] SPINNERS = {R.id.spinnerAudioSource, R.id.spinnerOutputFormat, R.id.spinnerAudioEncoder,
            R.id.spinnerSamplingRate, R.id.spinnerEncodingBitrate, R.id.spinnerFileType};
    private static final int[] DEFAULTS = {2, 5, 0, 3, 5, 0};
    /**
     * Switch defaults are not fixed here; the test records each switch's starting state and
     * expects it flipped.
     */
    private static final int[] SWITCHES = {R.id.incomingCallSwitch, R.id.outGoingCallSwitch,
            R.id.autoTurnOnSpeakerPhonelSwitch, R.id.soundNotificationIncomingCallRecordingSwitch,
            R.id.soundNotificationSavedRecordingSwitch};

    /**
     * idleFor runs main-looper work due within one second of setup, so the views show stored
     * values before they are read.
     */
    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return settings;
    }

    /**
     * No entry in DEFAULTS is 1, so setting position 1 changes every spinner. The final idle runs
     * what these changes posted to the main looper before anything is checked.
     */
    private static void change(SettingsActivity settings) {
        for (int id : SPINNERS) {
            ((Spinner) settings.findViewById(id)).setSelection(1);
        }
        for (int id : SWITCHES) {
            ((Switch) settings.findViewById(id)).toggle();
        }
        ((SeekBar) settings.findViewById(R.id.whenBatteryBelowSeekBar)).setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everySettingIsKeptWhenReopened() {
        SettingsActivity first = open();
        // With no custom folder stored, the storage row shows AutomaticCallRecorder under external
        // storage.
        String defaultFolder = new File(Environment.getExternalStorageDirectory(), "AutomaticCallRecorder").getAbsolutePath();
        assertEquals(defaultFolder, text(first.getWindow().getDecorView(), R.id.tvStorage));
        for (int i = 0; i < SPINNERS.length; i++) {
            assertEquals(DEFAULTS[i], ((Spinner) first.findViewById(SPINNERS[i])).getSelectedItemPosition());
        }
        boolean[] before = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            before[i] = ((Switch) first.findViewById(SWITCHES[i])).isChecked();
        }
        change(first);
        // The label follows the bar at once, as a percentage.
        assertEquals("30%", text(first.getWindow().getDecorView(), R.id.whenBatteryBelowTextView));

        // A second activity in the same application reads the stored values back.
        SettingsActivity again = open();
        for (int id : SPINNERS) {
            assertEquals(1, ((Spinner) again.findViewById(id)).getSelectedItemPosition());
        }
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(!before[i], ((Switch) again.findViewById(SWITCHES[i])).isChecked());
        }
        assertEquals(30, ((SeekBar) again.findViewById(R.id.whenBatteryBelowSeekBar)).getProgress());
        assertEquals("30%", text(again.getWindow().getDecorView(), R.id.whenBatteryBelowTextView));
    }

    @Test
    public void resetPutsEverySettingBackAfterConfirming() {
        SettingsActivity settings = open();
        change(settings);
        // A custom folder is stored as well, so the reset can be seen clearing it.
        SharedPreferenceUtils.onSAVE_CALLER_RECORDER_STORAGE_CUSTOM_URL(settings, "/somewhere");

        settings.findViewById(R.id.linResetAllSettings).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels, so the audio source keeps the position that change gave it,
        // 1.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, SharedPreferenceUtils.getCALL_RECORDER_AUDIO_SOURCE(settings));

        settings.findViewById(R.id.linResetAllSettings).performClick();
        // After confirming, the spinners return to DEFAULTS, the battery threshold to 5 and the
        // incoming switch to on. The custom folder is cleared, so the storage row falls back to
        // the default folder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < SPINNERS.length; i++) {
            assertEquals(DEFAULTS[i], ((Spinner) settings.findViewById(SPINNERS[i])).getSelectedItemPosition());
        }
        assertEquals(5, SharedPreferenceUtils.getDISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(settings));
        assertEquals(3, SharedPreferenceUtils.getCALL_RECORDER_SAMPLING_RATE(settings));
        assertTrue(SharedPreferenceUtils.isENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON(settings));
        assertEquals(null, SharedPreferenceUtils.getCALLER_RECORDER_STORAGE_CUSTOM_URL(settings));
        assertTrue(text(settings.getWindow().getDecorView(), R.id.tvStorage).endsWith("/AutomaticCallRecorder"));
    }

    @Test
    public void folderChosenInThePickerIsShownAndKept() {
        // The folder must exist for the picker to list it.
        File chosen = new File(Environment.getExternalStorageDirectory(), "Calls");
        chosen.mkdirs();
        SettingsActivity settings = open();
        settings.findViewById(R.id.linFolderPicker).performClick();
        // The row starts FolderPicker for a result; the same request intent is used later to hand
        // the result back.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(FolderPicker.class.getName(), pick.getComponent().getClassName());

        FolderPicker picker = Robolectric.buildActivity(FolderPicker.class, pick).setup().get();
        // The picker's views are reached by position in its content root: child 2 is the folder
        // list and child 1 the button that returns the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView folders = (ListView) root.getChildAt(2);
        int position = 0;
        // Searches the list for the Calls entry by its shown name.
        while (!"Calls".equals(folders.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(folders).performItemClick(position);
        root.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker returns the chosen folder's absolute path in the "data" extra.
        assertEquals(chosen.getAbsolutePath(), result.getStringExtra("data"));

        // Handing that result to the settings screen shows the path at once. A newly opened screen
        // shows it too, so the path was stored.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(chosen.getAbsolutePath(), text(settings.getWindow().getDecorView(), R.id.tvStorage));
        assertEquals(chosen.getAbsolutePath(), text(open().getWindow().getDecorView(), R.id.tvStorage));
    }

    @Test
    public void statusOpensTheWhiteOrBlackListAndShowsItsRow() {
        SettingsActivity settings = open();
        // The "only record numbers" row starts hidden.
        assertFalse(shown(settings.findViewById(R.id.linOnlyRecordNumbers)));
        Spinner status = settings.findViewById(R.id.spinnerStatus);
        // Position 1 opens the white list and shows that row; position 2 opens the black list and
        // hides the row again.
        status.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WhiteListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(settings.findViewById(R.id.linOnlyRecordNumbers)));

        status.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BlackListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shown(settings.findViewById(R.id.linOnlyRecordNumbers)));
        // The ignore row opens the black list as well.
        settings.findViewById(R.id.linJustIgnoreNumber).performClick();
        assertEquals(BlackListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A new activity comes back with the last status chosen.
        assertEquals(2, ((Spinner) open().findViewById(R.id.spinnerStatus)).getSelectedItemPosition());
    }

    @Test
    public void rowsOpenThePolicyTheStorePageAndTheProVersion() {
        SettingsActivity settings = open();
        // Privacy policy opens AboutActivity, and rate-us opens the market page for this package.
        settings.findViewById(R.id.linPrivacyPolicy).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.linRateUs).performClick();
        assertEquals("market://details?id=com.mitera.recordernew", shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.linProVersion).performClick();
        // The pro-version start is read from the application's shadow, not the activity's, because
        // that is where this start is recorded.
        Intent pro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.mitera.recordernew.pro", pro.getDataString());
    }

    @Test
    public void edgeSwipeClosesTheScreen() {
        SettingsActivity settings = open();
        TestSupport.swipeFromEdge(settings);
        // A finger drawn from the left edge across most of the screen finishes the activity.
        assertTrue(settings.isFinishing());
    }
}
