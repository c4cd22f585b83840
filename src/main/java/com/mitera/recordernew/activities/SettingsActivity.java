/*
 * Shows and edits the call recorder's settings. onCreate fills each spinner, switch and the seek
 * bar from SharedPreferenceUtils, and each control writes its new value back through the matching
 * save method as soon as it changes, so there is no separate save step. Spinners store the
 * selected position, not its text, so a saved index only makes sense while its string array keeps
 * the same order. The recording-mode spinner also shows one of two number-list rows and opens
 * WhiteListActivity or BlackListActivity. The storage row starts a folder picker whose answer
 * comes back in onActivityResult, and the reset dialog writes fixed defaults to the preferences
 * and then sets the same values on the widgets.
 */
package com.mitera.recordernew.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.GoogleServicesUtils;
import com.mitera.recordernew.commons.SharedPreferenceUtils;
import com.mitera.recordernew.commons.Utils;

import java.io.File;

import lib.folderpicker.FolderPicker;

/**
 * Settings screen that swipes away like the back button. Its widget fields are looked up once in
 * onCreate and are later read again by the listeners, the reset dialog and onActivityResult, so
 * those paths all need onCreate to have run first.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends BaseActivity {

    /**
     * Request code given to startActivityForResult for the folder picker; onActivityResult acts
     * only on a result that carries this same value.
     */
    private static final int FOLDERPICKER_CODE = 3874;

    /**
     * Banner view found in onCreate; it is given a load request once and is not touched again.
     */
    private AdView mAdView;

    /**
     * Spinners whose selected positions are stored directly as the saved settings; the reset
     * dialog selects fixed positions in the same spinners.
     */
    Spinner spinnerStatus;
    Spinner spinnerAudioSource;
    Spinner spinnerOutputFormat;
    Spinner spinnerAudioEncoder;
    Spinner spinnerSamplingRate;
    Spinner spinnerEncodingBitrate;
    Spinner spinnerFileType;

    /**
     * Switches filled from saved booleans; toggling one saves the new state at once.
     */
    Switch switchIncomingCall;
    Switch switchOutgoingCall;
    Switch switchAutoTurnOnSpeakerPhone;
    Switch switchSoundNotificationPhoneCallRecording;
    Switch switchSoundNotificationSavedRecording;

    /**
     * Sets the battery level, from 0 to 100, that the saved disable threshold takes; it is shown
     * beside it in tvWhenBatteryBelow with a "%" suffix.
     */
    SeekBar seekBarWhenBatteryBelow;

    TextView tvWhenBatteryBelow;
    /**
     * Shows the folder in use for recordings: either the saved custom path or the default folder.
     */
    TextView tvStorage;


    /**
     * Tappable rows that open the number-list screens; only the row that fits the saved recording
     * mode is visible.
     */
    LinearLayout linJustIgnoreNumbers;
    LinearLayout linOnlyRecordNumbers;
    LinearLayout linFolderPicker;

    /**
     * Holds the last confirmation dialog built; each tap on the reset row builds a new one and
     * replaces it.
     */
    private AlertDialog confirmResetAllSettingsAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Only API 26 (Android 8.0) gets an unspecified orientation; every other version is locked
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Starts the mobile ads library with the app id from resources before the banner below
        // requests an ad.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // swiping the page away closes it like the back button
        SwipeBackHelper.onCreate(this);
        // The scroll and edge-touch callbacks are left empty; only a swipe that reaches the close
        // point acts, by calling onBackPressed.
        SwipeBackHelper.getCurrentPage(this)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {

                    }

                    @Override
                    public void onEdgeTouch() {

                    }

                    @Override
                    public void onScrollToClose() {
                        onBackPressed();
                    }
                });

        onAddBackListener();

        spinnerStatus = findViewById(R.id.spinnerStatus);
        linOnlyRecordNumbers = findViewById(R.id.linOnlyRecordNumbers);
        linJustIgnoreNumbers = findViewById(R.id.linJustIgnoreNumber);

        spinnerAudioSource = findViewById(R.id.spinnerAudioSource);
        spinnerOutputFormat = findViewById(R.id.spinnerOutputFormat);
        spinnerAudioEncoder = findViewById(R.id.spinnerAudioEncoder);
        spinnerSamplingRate = findViewById(R.id.spinnerSamplingRate);
        spinnerEncodingBitrate = findViewById(R.id.spinnerEncodingBitrate);
        spinnerFileType = findViewById(R.id.spinnerFileType);

        tvStorage = findViewById(R.id.tvStorage);
        linFolderPicker = findViewById(R.id.linFolderPicker);

        switchIncomingCall = findViewById(R.id.incomingCallSwitch);
        switchOutgoingCall = findViewById(R.id.outGoingCallSwitch);

        tvWhenBatteryBelow = findViewById(R.id.whenBatteryBelowTextView);
        seekBarWhenBatteryBelow = findViewById(R.id.whenBatteryBelowSeekBar);

        switchAutoTurnOnSpeakerPhone = findViewById(R.id.autoTurnOnSpeakerPhonelSwitch);
        switchSoundNotificationPhoneCallRecording = findViewById(R.id.soundNotificationIncomingCallRecordingSwitch);
        switchSoundNotificationSavedRecording = findViewById(R.id.soundNotificationSavedRecordingSwitch);

        // A null or blank custom path means none has been chosen, so the default folder
        // "AutomaticCallRecorder" under the external storage root is created if absent and shown.
        // A non-blank path is shown as stored, without checking that it exists.
        if (SharedPreferenceUtils.getCALLER_RECORDER_STORAGE_CUSTOM_URL(getApplicationContext()) == null || SharedPreferenceUtils.getCALLER_RECORDER_STORAGE_CUSTOM_URL(getApplicationContext())
                .trim().equals("")) {
            File root = new File(Environment.getExternalStorageDirectory(), "/AutomaticCallRecorder");
            if (!root.exists()) {
                root.mkdirs();
            }
            tvStorage.setText(root.getAbsolutePath());
        } else {
            tvStorage.setText(SharedPreferenceUtils.getCALLER_RECORDER_STORAGE_CUSTOM_URL(getApplicationContext()));
        }


        /**
         * on click linear layout folder picker to choose folder external storage
         */
        linFolderPicker.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(SettingsActivity.this, FolderPicker.class);

                startActivityForResult(intent, FOLDERPICKER_CODE);
            }
        });

        // The status array's order defines the saved mode index used in the switch below: 0 hides
        // both number-list rows, 1 shows the only-record row, 2 shows the ignore row.
        String[] STATUS_ARRAYS = getResources().getStringArray(R.array.status_arrays);

        ArrayAdapter<String> adapterStatus = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, STATUS_ARRAYS);
        adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapterStatus);
        // Restores the saved mode as the selected item; no listener is attached yet, so this
        // selection neither saves nor opens a list screen.
        spinnerStatus.setSelection(SharedPreferenceUtils.getINDEX_CALL_RECORDER_STATUS_RECORD(getApplicationContext()));

        // The visibility of the two rows is set by hand for the saved index. A value outside 0 to
        // 2 leaves both rows as the layout defines them.
        switch (SharedPreferenceUtils.getINDEX_CALL_RECORDER_STATUS_RECORD(getApplicationContext())) {
            case 0:
                linOnlyRecordNumbers.setVisibility(View.GONE);
                linJustIgnoreNumbers.setVisibility(View.GONE);
                break;
            case 1:
                linOnlyRecordNumbers.setVisibility(View.VISIBLE);
                linJustIgnoreNumbers.setVisibility(View.GONE);
                break;
            case 2:
                linJustIgnoreNumbers.setVisibility(View.VISIBLE);
                linOnlyRecordNumbers.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // These rows let the user reopen a list screen later without changing the mode.
        linOnlyRecordNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, WhiteListActivity.class);
                startActivity(intent);
            }
        });

        linJustIgnoreNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, BlackListActivity.class);
                startActivity(intent);
            }
        });

        // the status listener is attached late so the initial selection does not open a list screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once attached, every selection saves the position first and then updates the
                // rows. Picking 1 or 2 also opens the matching list screen straight away, so the
                // user can fill the list for the newly chosen mode.
                spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        SharedPreferenceUtils.onSAVE_INDEX_CALL_RECORDER_STATUS_RECORD(getApplicationContext(), position);

                        switch (position) {
                            case 0:
                                linJustIgnoreNumbers.setVisibility(View.GONE);
                                linOnlyRecordNumbers.setVisibility(View.GONE);

                                break;
                            case 1:
                                linOnlyRecordNumbers.setVisibility(View.VISIBLE);
                                linJustIgnoreNumbers.setVisibility(View.GONE);

                                Intent intent1 = new Intent(SettingsActivity.this, WhiteListActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                linOnlyRecordNumbers.setVisibility(View.GONE);
                                linJustIgnoreNumbers.setVisibility(View.VISIBLE);

                                Intent intent = new Intent(SettingsActivity.this, BlackListActivity.class);
                                startActivity(intent);
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, 1000);


        // The audio source and the other spinners below repeat one pattern: fill from a string
        // array, select the saved index, then save every new position. A spinner also reports its
        // first selection when it is laid out, which only saves the same index again.
        String[] AUDIO_SOURCE_ARRAYS = getResources().getStringArray(R.array.audio_source_arrays);

        ArrayAdapter<String> adapterAudioSource = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AUDIO_SOURCE_ARRAYS);
        adapterAudioSource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAudioSource.setAdapter(adapterAudioSource);
        spinnerAudioSource.setSelection(SharedPreferenceUtils.getCALL_RECORDER_AUDIO_SOURCE(getApplicationContext()));
        spinnerAudioSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_AUDIO_SOURCE(getApplicationContext(), position);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        String[] AUDIO_FORMAT_ARRAYS = getResources().getStringArray(R.array.audio_format_arrays);

        ArrayAdapter<String> adapterOutPutFormat = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AUDIO_FORMAT_ARRAYS);
        adapterOutPutFormat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOutputFormat.setAdapter(adapterOutPutFormat);
        spinnerOutputFormat.setSelection(SharedPreferenceUtils.getCALL_RECORDER_OUTPUT_FORMAT(getApplicationContext()));
        spinnerOutputFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_OUTPUT_FORMAT(getApplicationContext(), position);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        String[] AUDIO_ENCODER_ARRAYS = getResources().getStringArray(R.array.audio_encoder_arrays);

        ArrayAdapter<String> adapterAudioEncoder = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AUDIO_ENCODER_ARRAYS);
        adapterAudioEncoder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAudioEncoder.setAdapter(adapterAudioEncoder);
        spinnerAudioEncoder.setSelection(SharedPreferenceUtils.getCALL_RECORDER_ENCODER(getApplicationContext()));
        spinnerAudioEncoder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_ENCODER(getApplicationContext(), position);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        String[] FILE_TYPE_ARRAYS = getResources().getStringArray(R.array.file_type_arrays);

        ArrayAdapter<String> adapterFileType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, FILE_TYPE_ARRAYS);
        adapterFileType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFileType.setAdapter(adapterFileType);
        spinnerFileType.setSelection(SharedPreferenceUtils.getCALL_RECORDER_FILE_TYPE(getApplicationContext()));
        spinnerFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // This save method and the bitrate and sampling-rate ones take the position before
                // the context, unlike the source, format and encoder ones; the argument order must
                // match each method.
                SharedPreferenceUtils.onSAVE_CALL_RECORDER_FILE_TYPE(position, getApplicationContext());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        String[] ENCODING_BITRATE_ARRAYS = getResources().getStringArray(R.array.encoding_bitrate_arrays);

        ArrayAdapter<String> adapterEncodingBitrate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ENCODING_BITRATE_ARRAYS);
        adapterEncodingBitrate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEncodingBitrate.setAdapter(adapterEncodingBitrate);
        spinnerEncodingBitrate.setSelection(SharedPreferenceUtils.getCALL_RECORDER_ENCODING_BITRATE(getApplicationContext()));
        spinnerEncodingBitrate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_ENCODING_BITRATE(position, getApplicationContext());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String[] SAMPLING_RATE_ARRAYS = getResources().getStringArray(R.array.sampling_rate_arrays);

        ArrayAdapter<String> adapterSamplingRate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SAMPLING_RATE_ARRAYS);
        adapterSamplingRate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSamplingRate.setAdapter(adapterSamplingRate);
        spinnerSamplingRate.setSelection(SharedPreferenceUtils.getCALL_RECORDER_SAMPLING_RATE(getApplicationContext()));
        spinnerSamplingRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_SAMPLING_RATE(position, getApplicationContext());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The switch is set before its listener is attached, so restoring the saved state does not
        // write it back.
        switchIncomingCall.setChecked(SharedPreferenceUtils.isENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON(getApplicationContext()));

        switchIncomingCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                SharedPreferenceUtils.onSAVE_ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON(getApplicationContext(), isChecked);
            }
        });


        switchOutgoingCall.setChecked(SharedPreferenceUtils.isENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON(getApplicationContext()));

        switchOutgoingCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                SharedPreferenceUtils.onSAVE_ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON(getApplicationContext(), isChecked);
            }
        });


        // The label and the bar are filled from the same saved percent, for example 15 shows
        // "15%".
        tvWhenBatteryBelow.setText(String.valueOf(SharedPreferenceUtils.getDISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(getApplicationContext())) + "%");
        // The progress is set before the maximum of 100 and before the listener, so this restore
        // does not trigger a save.
        seekBarWhenBatteryBelow.setProgress(SharedPreferenceUtils.getDISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(getApplicationContext()));
        seekBarWhenBatteryBelow.setMax(100);
        // Each progress change, whether dragged by the user or set by code, updates the label and
        // saves the value, so setProgress alone keeps label and preference in step.
        seekBarWhenBatteryBelow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                tvWhenBatteryBelow.setText(String.valueOf(progress) + "%");


                SharedPreferenceUtils.onSAVE_DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(progress, getApplicationContext());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        switchAutoTurnOnSpeakerPhone.setChecked(SharedPreferenceUtils.isCALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE(getApplicationContext()));
        switchAutoTurnOnSpeakerPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_AUTO_TURN_ON_SPEAKER_PHONE(getApplicationContext(), isChecked);
            }
        });


        switchSoundNotificationPhoneCallRecording.setChecked(SharedPreferenceUtils.isCALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING(getApplicationContext()));
        switchSoundNotificationPhoneCallRecording.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_SOUND_NOTIFICATION_PHONE_CALL_RECORDING(getApplicationContext(), isChecked);
            }
        });


        switchSoundNotificationSavedRecording.setChecked(SharedPreferenceUtils.isCALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING(getApplicationContext()));
        switchSoundNotificationSavedRecording.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                SharedPreferenceUtils.onSAVE_CALL_RECORDER_SOUND_NOTIFICATION_SAVED_RECORDING(getApplicationContext(), isChecked);
            }
        });

        // Each optional row is looked up twice and wired only if the current layout contains it;
        // when it is absent, nothing is attached and no error occurs.
        if (findViewById(R.id.linPrivacyPolicy) != null)
            findViewById(R.id.linPrivacyPolicy)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentPolicyPrivacy = new Intent(SettingsActivity.this, AboutActivity.class);
                            startActivity(intentPolicyPrivacy);
                        }
                    });

        if (findViewById(R.id.linRateUs) != null)
            findViewById(R.id.linRateUs)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.openAppRating(SettingsActivity.this);
                        }
                    });

        if (findViewById(R.id.linResetAllSettings) != null)
            findViewById(R.id.linResetAllSettings)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fresh dialog is built on every tap, so its button listeners always
                            // refer to the widgets of this activity instance.
                            confirmResetAllSettingsAlertDialog = buildConfirmResetAllSettingsAlertDialog();
                            confirmResetAllSettingsAlertDialog.show();
                        }
                    });

        if (findViewById(R.id.linProVersion) != null)
            findViewById(R.id.linProVersion)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The application context is passed here instead of the activity.
                            GoogleServicesUtils.openFlashNotificationPro(getApplicationContext());
                        }
                    });


    }


    /**
     * Builds the yes/no confirmation for restoring default settings. The positive button saves
     * each default first and then moves the matching widget to the same value. Because widget
     * listeners save on change, such a move can write the same value a second time, which leaves
     * the result unchanged. The negative button adds nothing beyond closing the dialog.
     */
    private AlertDialog buildConfirmResetAllSettingsAlertDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingsActivity.this);
        alertDialog.setTitle(R.string.reset_all_settings);
        alertDialog.setMessage(R.string.do_you_want_to_reset_all_your_settings);
        alertDialog.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        /**
                         * reset turn on incoming call recorder
                         */
                        SharedPreferenceUtils.onSAVE_ENABLE_CALL_RECORDER_INCOMING_CALL_TURN_ON(getApplicationContext(), true);

                        /**
                         * reset turn on outgoing call recorder
                         */
                        SharedPreferenceUtils.onSAVE_ENABLE_CALL_RECORDER_OUT_GOING_CALL_TURN_ON(getApplicationContext(), true);
                        // Both directions are set back to enabled; a switch that changes state
                        // also saves through its own listener.
                        switchOutgoingCall.setChecked(true);
                        switchIncomingCall.setChecked(true);

                        /**
                         * reset disable call recorder when battery below
                         */
                        SharedPreferenceUtils.onSAVE_DISABLE_CALL_RECORDER_WHEN_BATTERY_BELOW_PERCENT_NUMBER(5, getApplicationContext());
                        // The threshold goes back to 5; the seek bar listener refreshes the label
                        // to "5%", so the text is not set separately here.
                        seekBarWhenBatteryBelow.setProgress(5);

                        /**
                         * reset status record
                         */
                        SharedPreferenceUtils.onSAVE_INDEX_CALL_RECORDER_STATUS_RECORD(getApplicationContext(), 0);
                        // Mode 0 is restored. Once the delayed status listener is attached, a
                        // change of selection also hides both number-list rows; mode 0 opens no
                        // list screen.
                        spinnerStatus.setSelection(0);

                        /**
                         * reset output file
                         */
                        SharedPreferenceUtils.onSAVE_CALL_RECORDER_FILE_TYPE(0, getApplicationContext());
                        spinnerFileType.setSelection(0);

                        /**
                         * reset audio source
                         */
                        SharedPreferenceUtils.onSAVE_CALL_RECORDER_AUDIO_SOURCE(getApplicationContext(), 2);
                        // The defaults here and below are positions in the matching spinner's
                        // string array, saved and selected as the same index, so each must stay
                        // within its array's length.
                        spinnerAudioSource.setSelection(2);

                        /**
                         * reset Output format
                         */
                        SharedPreferenceUtils.onSAVE_CALL_RECORDER_OUTPUT_FORMAT(getApplicationContext(), 5);
                        spinnerOutputFormat.setSelection(5);

                        /**
                         * reset Audio Encoder
                         */
                        SharedPreferenceUtils.onSAVE_CALL_RECORDER_ENCODER(getApplicationContext(), 0);
                        spinnerAudioEncoder.setSelection(0);

                        /**
                         * reset Encoding Bitrate
                         */
                        SharedPreferenceUtils.onSAVE_CALL_RECORDER_ENCODING_BITRATE(5, getApplicationContext());
                        spinnerEncodingBitrate.setSelection(5);

                        /**
                         * reset Sampling Rate
                         */
                        SharedPreferenceUtils.onSAVE_CALL_RECORDER_SAMPLING_RATE(3, getApplicationContext());
                        spinnerSamplingRate.setSelection(3);

                        /**
                         * reset storage recorder
                         */
                        try {
                            // Clearing the custom path to null makes onCreate choose the default
                            // folder again on later visits. The folder is recreated and shown at
                            // once, and any exception in this block is caught and ignored, so the
                            // resets already done above stay in place.
                            SharedPreferenceUtils.onSAVE_CALLER_RECORDER_STORAGE_CUSTOM_URL(getApplicationContext(), null);

                            File root = new File(Environment.getExternalStorageDirectory(), "/AutomaticCallRecorder");
                            if (!root.exists()) {
                                root.mkdirs();
                            }
                            tvStorage.setText(root.getAbsolutePath());
                        } catch (Exception e) {

                        }


                    }

                }
        );
        // Closing is handled by the dialog itself; no setting changes on "no".
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return alertDialog.create();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only the folder picker request is handled. A result that is not RESULT_OK, such as a
        // cancel, leaves the stored path and the label as they were.
        switch (requestCode) {
            /**
             * FOLDER PICKER CODE
             */
            case FOLDERPICKER_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen folder as the string extra "data". It is saved
                    // as the custom path and shown at once, and onCreate shows it on later visits
                    // because it is no longer blank.
                    String folderLocation = data.getExtras().getString("data");
                    Log.i("folderLocation", folderLocation);
                    SharedPreferenceUtils.onSAVE_CALLER_RECORDER_STORAGE_CUSTOM_URL(getApplicationContext(), folderLocation);

                    tvStorage.setText(folderLocation);
                }
                break;

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the swipe-back setup begun in onCreate once the activity's own setup is
        // finished.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the swipe-back state for this page before the activity itself is torn down.
        SwipeBackHelper.onDestroy(this);
        super.onDestroy();
    }

}
