/*
 * Plays back one recorded call passed in as record_item and shows its caller, file size, creation
 * time and duration. It extends RxAppCompatActivity rather than BaseActivity, so it builds its own
 * AdRequest with two test devices and wires its own back row. Playback starts from the FAB reveal
 * listener when the layout's secondary view appears, provided a RecorderManager exists by then.
 * The RecorderManager holding the player is released on back, on swipe-close and in onDestroy.
 * Creating the screen also marks the item viewed in the database and broadcasts the updated item.
 */
package com.mitera.recordernew.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.Constant;
import com.mitera.recordernew.commons.FileUtils;
import com.mitera.recordernew.commons.ThumbUtils;
import com.mitera.recordernew.commons.TimeUtils;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.managers.RecorderManager;
import com.mitera.recordernew.models.RecordedCallItem;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.truizlop.fabreveallayout.FABRevealLayout;
import com.truizlop.fabreveallayout.OnRevealChangeListener;

import java.io.File;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PlayAudioActivity extends RxAppCompatActivity implements View.OnClickListener {
    /**
     * Owns the player. onBackPressed releases it and sets this to null, so the release in
     * onDestroy is then skipped.
     */
    RecorderManager recorderManager;
    FABRevealLayout fabRevealLayout;

    RecordedCallItem recordItem;
    ImageView ivThumb;
    TextView tvTitle;
    private DiscreteSeekBar sbAudio;
    private TextView tvCountMore, tvCountLess;
    private TextView tvAudioSize, tvAudioCreatedAt, tvAudioDuration;

    AdView adView;
    /**
     * Copies of the first two test IDs from BaseActivity, needed because this class does not
     * extend it.
     */
    public static final String DEVICE_TEST_ID_1 = "c2e8ece18d9fbe51";
    public static final String DEVICE_TEST_ID_2 = "CFC9CF83E319839B";

    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // A completed swipe goes through onBackPressed, so the player is released before the
        // screen closes.
        SwipeBackHelper.getCurrentPage(this).addListener(new SwipeListener() {
            @Override
            public void onScroll(float percentScroll, int px) {

            }

            @Override
            public void onEdgeTouch() {

            }

            @Override
            public void onScrollToClose() {
                onBackPressed();
            }
        });
        setContentView(R.layout.activity_play_audio);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder()
                .addTestDevice(DEVICE_TEST_ID_1.trim().toUpperCase())
                .addTestDevice(DEVICE_TEST_ID_2.trim().toUpperCase())
                .build();
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        onAddListeners();
        // Read from the intent before onChangeAudioInfo and the background thread below, which
        // both dereference it.
        recordItem = (RecordedCallItem) getIntent().getSerializableExtra("record_item");
        fabRevealLayout = findViewById(R.id.fab_reveal_layout);
        ivThumb = findViewById(R.id.ivThumb);
        tvTitle = findViewById(R.id.tvTitle);
        sbAudio = findViewById(R.id.sbAudio);
        tvCountMore = findViewById(R.id.tvCountMore);
        tvCountLess = findViewById(R.id.tvCounLess);
        tvAudioSize = findViewById(R.id.tvAudioSize);
        tvAudioCreatedAt = findViewById(R.id.tvAudioCreatedAt);
        tvAudioDuration = findViewById(R.id.tvAudioDuration);

        // The reveal listener is attached before onChangeAudioInfo asks for the reveal, so that
        // reveal can reach it.
        configureFABReveal(fabRevealLayout);
        onChangeAudioInfo();
        // Created after onChangeAudioInfo has requested the reveal. The listener checks for null,
        // so it starts playback only if this assignment has happened by the time the secondary
        // view appears.
        if (recorderManager == null) {
            recorderManager = new RecorderManager(this, fabRevealLayout, tvCountMore, tvCountLess, sbAudio);
        }
        // Marks the item viewed and updates its row off the UI thread, then broadcasts it with
        // NoteActivity's action so screens listening for note changes also see this one. Any
        // failure is ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    recordItem.setViewed(true);
                    RecordedCallDatabase.getInstance(PlayAudioActivity.this).getRecordedCallItemDao().update(recordItem);
                    Intent mIntent = new Intent(NoteActivity.UPDATED_NOTE_FOR_ACTION);
                    mIntent.putExtra("record_item", recordItem);
                    sendBroadcast(mIntent);
                } catch (Exception mException) {

                }
            }
        }).start();

    }

    private void onChangeAudioInfo() {
        // A missing or empty photo URL falls back to the generic account drawable.
        if (recordItem.getPhotoUrl() != null && !recordItem.getPhotoUrl().equals("")) {
            ThumbUtils.onShowThumb(this, ivThumb, recordItem.getPhotoUrl());
        } else {
            ivThumb.setImageDrawable(getResources().getDrawable(R.drawable.account_circle));
        }
        if (tvTitle != null) {
            // A caller name equal to the tap_to_add_name placeholder is treated like no name and
            // shown as unknown.
            if (recordItem.getCallerName() != null && !recordItem.getCallerName().equals(getResources().getString(R.string.tap_to_add_name))) {
                tvTitle.setText(recordItem.getCallerName());
            } else {
                tvTitle.setText(getResources().getString(R.string.unknown));
            }
        }
        if (tvAudioCreatedAt != null) {
            tvAudioCreatedAt.setText(getResources().getString(R.string.created_at) + Constant.SPACE + recordItem.getEndTime());
        }
        // Any exception while computing the size lands in the catch. The catch deletes the row off
        // the UI thread, then shows a toast and finishes on the UI thread; meanwhile the lines
        // after the try still run.
        try {
            if (tvAudioSize != null) {
                tvAudioSize.setText(getResources().getString(R.string.audio_size) + Constant.SPACE + FileUtils.getFileSize(new File(recordItem.getRecordedFileName())));
            }
        } catch (Exception mException) {
            //this file be removed we need remove in local db also
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (recordItem != null) {
                            RecordedCallDatabase.getInstance(PlayAudioActivity.this.getApplicationContext()).getRecordedCallItemDao().delete(recordItem);
                        }
                        if (PlayAudioActivity.this != null) {
                            PlayAudioActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PlayAudioActivity.this.getApplicationContext(), PlayAudioActivity.this.getResources().getText(R.string.this_file_was_removed), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });

                        }
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
        if (tvAudioDuration != null) {
            // The stored duration is in seconds and TimeUtils turns it into display text.
            tvAudioDuration.setText(getResources().getString(R.string.duration) + Constant.SPACE + TimeUtils.secondsToString(recordItem.getDuration()));
        }
        // Asks the layout to show its secondary view; playback begins in onSecondaryViewAppeared
        // of the listener set by configureFABReveal.
        fabRevealLayout.revealSecondaryView();
    }


    private void configureFABReveal(FABRevealLayout fabReveal) {
        fabReveal.setOnRevealChangeListener(new OnRevealChangeListener() {
            @Override
            public void onMainViewAppeared(FABRevealLayout fabRevealLayout, View view) {
            }

            @Override
            public void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View view) {
                // Any earlier player is released before starting, so a repeated reveal restarts
                // the file instead of running a second player alongside the first.
                if (recorderManager != null) {
                    recorderManager.onReleasePlayer();
                    recorderManager.startPlay(new File(recordItem.getRecordedFileName()));
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate, once the content view exists, finishing the swipe helper
        // setup begun in onCreate.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        // The swipe helper is torn down first, the reverse of its setup right after
        // super.onCreate.
        SwipeBackHelper.onDestroy(this);
        // Also when the screen closes without the back button, playback stops with it.
        if (recorderManager != null)
            recorderManager.onReleasePlayer();
        super.onDestroy();
    }

    protected void onAddListeners() {
        // relBack is this screen's back control; the ivBack handling in BaseActivity does not
        // apply, because this class does not extend it.
        if (findViewById(R.id.relBack) != null) {
            findViewById(R.id.relBack).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Release and clear the manager before finishing, so onDestroy finds null and does not
        // release it a second time.
        if (recorderManager != null) {
            recorderManager.onReleasePlayer();
            recorderManager = null;
        }
        super.onBackPressed();
    }
}
