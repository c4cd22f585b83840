/*
 * Stores the call recorder's settings as separate entries in one shared preferences file named
 * "Preferences", with a save method and a read method for each setting. Each save takes a fresh
 * editor, writes one value and commits synchronously, ignoring the boolean commit returns. Each
 * read fetches the file again and returns the stored value, or a fixed default when the key is
 * absent. Parameter order is not uniform: some methods take the Context first and others take it
 * last, so argument order must be checked when calling.
 */
package com.mitera.recordernew.commons;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitera.recordernew.R;

public class SharedPreferenceUtils {
    /**
     * These key strings are what is stored on disk; changing one leaves existing saved values
     * unreadable, and the getter then falls back to its default.
     */
    private static final String CALL_RECORDER_STATUS_RECORD = "CALL_RECORDER_STATUS_RECORD";
    private static final String CALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE = "CALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE";
    private static final String CALLER_RECORDER_STORAGE_CUSTOM_URL = "CALLER_RECORDER_STORAGE_CUSTOM_URL";
    private static final String CALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING = "CALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING";
    private static final String CALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING = "CALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING";

    /* agree permission and policy */
    private static final String AGREE_PERMISSION_AND_POLICY = "AGREE_PERMISSION_AND_POLICY";

    /**
     * Records whether the user accepted; the matching getter reads false until this has been
     * called with true.
     */
    public static void onSAVE_AGREE_PERMISSION_AND_POLICY(Context context, boolean agree_permission_and_policy) {
        // Every method names the same file, "Preferences"; a method that used another name would
        // read and write a separate set of values.
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // A new editor is taken on every call, so each setter writes only its own key and cannot
        // commit another method's pending changes.
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(AGREE_PERMISSION_AND_POLICY, agree_permission_and_policy);
        // commit writes to disk before returning, so a read right after this call sees the new
        // value.
        sharedPrefEditor.commit();
    }

    public static boolean isAGREE_PERMISSION_AND_POLICY(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // False when nothing is stored, so a fresh install or cleared app data reads as not
        // agreed.
        return sharedPref.getBoolean(AGREE_PERMISSION_AND_POLICY, false);
    }

    /* FAVORITE_RECORDED_CALL */
    public static void onSAVE_IS_FAVORITE_RECORDED_CALL(Context context, int recordedCallId, boolean is_favorite_recorded_call) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        // The key is the app_name string followed by the recording's id, e.g. "Rec" and 12 give
        // "Rec12". A flag is read under a different key if the app_name string differs, for
        // example by locale.
        sharedPrefEditor.putBoolean(context.getResources().getString(R.string.app_name) + recordedCallId, is_favorite_recorded_call);
        sharedPrefEditor.commit();
    }

    /**
     * Parameters are (recordedCallId, context), the reverse of the setter.
     */
    public static boolean is_FAVORITE_RECORDED_CALL(int recordedCallId, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // An id never saved reads as false; clearing a favorite stores false rather than removing
        // the key, so entries remain for every id ever set.
        return sharedPref.getBoolean(context.getResources().getString(R.string.app_name) + recordedCallId, false);
    }

    /* Enable Call Recorder */
    private static final String MAIN_CALL_RECORDER_TURN_ON = "MAIN_CALL_RECORDER_TURN_ON";

    /**
     * Master switch for recording; the getter defaults to true, so recording counts as enabled
     * until this is saved with false.
     */
    public static void onSAVE_MAIN_CALL_RECORDER_TURN_ON(Context context, boolean is_main_call_recorder_turn_on) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(MAIN_CALL_RECORDER_TURN_ON, is_main_call_recorder_turn_on);
        sharedPrefEditor.commit();
    }

    public static boolean isMAIN_CALL_RECORDER_TURN_ON(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getBoolean(MAIN_CALL_RECORDER_TURN_ON, true);
    }

    /* Disable_Call_Recording_When_Battery_Low */
    private static final String DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER = "DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER";

    /**
     * Takes the percentage first and the Context second; the value is stored as given, with no
     * range check, so any int including negatives or values above 100 is kept.
     */
    public static void onSAVE_DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(int below_percent_number, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER, below_percent_number);
        sharedPrefEditor.commit();
    }

    public static int getDISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Reads 5 when nothing has been saved.
        return sharedPref.getInt(DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER, 5);
    }

    /* CALL_RECORDER_INCOMING_CALL_TURN_ON */
    private static final String ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON = "ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON";

    /**
     * Separate from the master switch; both flags are stored independently, and this one is not
     * cleared when the master switch is turned off.
     */
    public static void onSAVE_ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON(Context context, boolean is_incoming_call_recorder_turn_on) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON, is_incoming_call_recorder_turn_on);
        sharedPrefEditor.commit();
    }

    public static boolean isENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Defaults to true, like the outgoing-call flag, so both directions read as enabled on a
        // fresh install.
        return sharedPref.getBoolean(ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON, true);
    }


    /* CALL_RECORDER_OUT_GOING_CALL_TURN_ON */
    private static final String ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON = "ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON";

    public static void onSAVE_ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON(Context context, boolean is_out_going_call_recorder_turn_on) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON, is_out_going_call_recorder_turn_on);
        sharedPrefEditor.commit();
    }

    public static boolean isENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Same default of true as the incoming-call flag.
        return sharedPref.getBoolean(ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON, true);
    }
    /* CALL_RECORDER_STATUS_RECORD */

    public static void onSAVE_INDEX_CALL_RECORDER_STATUS_RECORD(Context context, int index) {
        // Stores the int as given, with no range check; the getter returns 0 when unset.
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_STATUS_RECORD, index);
        sharedPrefEditor.commit();
    }

    public static int getINDEX_CALL_RECORDER_STATUS_RECORD(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getInt(CALL_RECORDER_STATUS_RECORD, 0);
    }

    /**
     * The field's name differs from the key it stores, which carries a SAMPLE_DEV_ prefix like the
     * other index keys below; the key string, not the field name, identifies the saved value.
     */
    private static final String CALL_RECORDER_SAMPLING_RATE = "SAMPLE_DEV_CALL_RECORDER_SAMPLING_RATE";


    /**
     * The index comes before the Context here and in the bitrate and file type setters, but after
     * it in the output format, encoder and audio source setters.
     */
    public static void onSAVE_CALL_RECORDER_SAMPLING_RATE(int index, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_SAMPLING_RATE, index);
        sharedPrefEditor.commit();
    }

    public static int getCALL_RECORDER_SAMPLING_RATE(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Defaults differ per setting: 3 here, 5 for bitrate and output format, 0 for file type
        // and encoder, 2 for audio source; changing one changes what every install without a saved
        // value reads.
        return sharedPref.getInt(CALL_RECORDER_SAMPLING_RATE, 3);
    }

    /* call recorder encoding bitrate */
    private static final String CALL_RECORDER_ENCODING_BITRATE = "SAMPLE_DEV_CALL_RECORDER_ENCODING_BITRATE";

    /**
     * Stores the index unchecked; any int is kept and returned as is by the getter.
     */
    public static void onSAVE_CALL_RECORDER_ENCODING_BITRATE(int index, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_ENCODING_BITRATE, index);
        sharedPrefEditor.commit();
    }

    public static int getCALL_RECORDER_ENCODING_BITRATE(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getInt(CALL_RECORDER_ENCODING_BITRATE, 5);
    }

    /* Call Recorder File Type */
    private static final String CALL_RECORDER_FILE_TYPE = "SAMPLE_DEV_CALL_RECORDER_FILE_TYPE";

    /**
     * Stores the index unchecked, like the other index setters.
     */
    public static void onSAVE_CALL_RECORDER_FILE_TYPE(int index, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_FILE_TYPE, index);
        sharedPrefEditor.commit();
    }

    public static int getCALL_RECORDER_FILE_TYPE(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getInt(CALL_RECORDER_FILE_TYPE, 0);
    }

    /* Call Recorder Output Format */
    private static final String CALL_RECORDER_OUTPUT_FORMAT = "SAMPLE_DEV_CALL_RECORDER_OUTPUT_FORMAT";

    /**
     * Context first here, unlike the sampling rate, bitrate and file type setters.
     */
    public static void onSAVE_CALL_RECORDER_OUTPUT_FORMAT(Context context, int index) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_OUTPUT_FORMAT, index);
        sharedPrefEditor.commit();
    }

    public static int getCALL_RECORDER_OUTPUT_FORMAT(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getInt(CALL_RECORDER_OUTPUT_FORMAT, 5);
    }

    /* Encoder */
    private static final String CALL_RECORDER_ENCODER = "SAMPLE_DEV_CALL_RECORDER_ENCODER";

    /**
     * Stores the index unchecked; the getter reads 0 when unset.
     */
    public static void onSAVE_CALL_RECORDER_ENCODER(Context context, int index) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_ENCODER, index);
        sharedPrefEditor.commit();
    }

    public static int getCALL_RECORDER_ENCODER(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getInt(CALL_RECORDER_ENCODER, 0);
    }

    /* Audio_Source */
    private static final String CALL_RECORDER_AUDIO_SOURCE = "SAMPLE_DEV_CALL_RECORDER_AUDIO_SOURCE";

    /**
     * Stores the index unchecked; the getter reads 2 when unset.
     */
    public static void onSAVE_CALL_RECORDER_AUDIO_SOURCE(Context context, int index) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putInt(CALL_RECORDER_AUDIO_SOURCE, index);
        sharedPrefEditor.commit();
    }

    public static int getCALL_RECORDER_AUDIO_SOURCE(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getInt(CALL_RECORDER_AUDIO_SOURCE, 2);
    }

    /* turn_on_the_speaker_phone_by_default_when_using_call_recording */

    public static void onSAVE_CALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE(Context context, boolean is_auto_turn_on_speaker_phone) {
        // The key constant is declared at the top of the class with the other early keys.
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(CALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE, is_auto_turn_on_speaker_phone);
        sharedPrefEditor.commit();
    }

    public static boolean isCALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Defaults to true, so the speaker-phone flag reads as on until saved as false.
        return sharedPref.getBoolean(CALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE, true);
    }

    /* storage_of_recorded_calls_custom_url */
    public static void onSAVE_CALLER_RECORDER_STORAGE_CUSTOM_URL(Context context, String storage_custom_url) {
        // Stores the string as given with no check; passing null acts as a remove of the key, so
        // the getter then returns null again.
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putString(CALLER_RECORDER_STORAGE_CUSTOM_URL, storage_custom_url);
        sharedPrefEditor.commit();
    }

    public static String getCALLER_RECORDER_STORAGE_CUSTOM_URL(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Returns null when no location has been saved, so callers get null rather than an empty
        // string.
        return sharedPref.getString(CALLER_RECORDER_STORAGE_CUSTOM_URL, null);
    }

    /* call recorder sound_notification_phone_call_recording */
    public static void onSAVE_CALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING(Context context, boolean is_sound_notification_phone_call_recording) {
        // Both sound-notification flags default to false, unlike the recording switches above,
        // which default to true.
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(CALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING, is_sound_notification_phone_call_recording);
        sharedPrefEditor.commit();

    }

    public static boolean isCALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        return sharedPref.getBoolean(CALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING, false);
    }

    /* call_recorder_sound_notification_saved_recording */
    public static void onSAVE_CALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING(Context context, boolean is_sound_notification_saved_recording) {
        // Independent of the phone-call-recording sound flag; each is saved and read under its own
        // key.
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean(CALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING, is_sound_notification_saved_recording);
        sharedPrefEditor.commit();
    }

    public static boolean isCALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
        // Reads false when nothing has been saved.
        return sharedPref.getBoolean(CALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING, false);
    }
}
