/*
 * Records microphone audio to timestamped .m4a files under external storage, and plays recordings
 * back with a seek bar and elapsed and remaining time labels. recordAfterPermissionGranted mutes
 * the music stream, prepares the shared AudioRecorder, plays a ready cue and then starts
 * recording, keeping the subscription in mRecordDisposable. release2Send disposes that
 * subscription, restores the volume, stops the recorder and queues files that are at least one
 * second long. startPlay hands a file to the shared RxAudioPlayer and then drives the seek bar and
 * labels from a 10 ms Timer, which onCancelTimer and onReleasePlayer stop. The Context constructor
 * sets up the audio service that recording uses, while the activity constructor supplies the
 * activity and views that playback and the timer use.
 */
package com.mitera.recordernew.managers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAmplitude;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.TimeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.truizlop.fabreveallayout.FABRevealLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class RecorderManager implements AudioRecorder.OnErrorListener {
    /**
     * Folder under the external storage root that holds the recordings; it is also the path prefix
     * of each recording file.
     */
    public static String ENGLISH_ONLINE_RECORDER = "EnglishOnlineRecorder";


    private static final String TAG = "RecorderManager";
    /**
     * A recording whose length from stopRecord is below this many seconds is not queued.
     */
    private static final int MIN_AUDIO_LENGTH_SECONDS = 1;
    /**
     * Subscription of the running recording pipeline, kept so that release2Send can dispose it and
     * stop the amplitude polling.
     */
    private Disposable mRecordDisposable;
    private boolean isRecording = false;

    private AudioRecorder mAudioRecorder;
    private RxAudioPlayer mRxAudioPlayer;
    private File mAudioFile;
    private RxPermissions mPermissions;
    /**
     * First-in, first-out queue of finished recordings that met the minimum length; release2Send
     * offers to it.
     */
    private Queue<File> mAudioFiles = new LinkedList<>();
    /**
     * Music-stream volume saved before muting so that it can be restored afterwards.
     */
    private int mCurrentVolume;
    private Context mContext;
    AudioManager audioManager;
    /**
     * Length in seconds returned by the last stopRecord; it is reset to 0 at the start of each
     * release2Send.
     */
    int seconds = 0;
    private RxAppCompatActivity activity;
    private MediaPlayer mediaPlayer;
    private DiscreteSeekBar seekBar;
    private TextView tvCountMore;
    private TextView tvCountLess;
    FABRevealLayout fabRevealLayout;

    /**
     * Recording-side constructor: keeps the Context and AudioManager that recording needs, reads
     * the current music volume and registers this object as error listener on the shared recorder
     * singleton. activity and the views stay null, so MyTimerTask posts nothing.
     */
    public RecorderManager(Context context) {
        mContext = context;

        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mCurrentVolume = audioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC);

        mAudioRecorder = AudioRecorder.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        mAudioRecorder.setOnErrorListener(this);
    }

    /**
     * Playback-side constructor: stores the activity, the reveal layout, both time labels and the
     * seek bar used by startPlay and MyTimerTask. mContext and audioManager stay null with this
     * constructor.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public RecorderManager(RxAppCompatActivity activity, FABRevealLayout fabRevealLayout, TextView tvCountMore, TextView tvCountLess, DiscreteSeekBar seekBar) {
        this.activity = activity;
        this.fabRevealLayout = fabRevealLayout;

        mAudioRecorder = AudioRecorder.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        mAudioRecorder.setOnErrorListener(this);

        this.tvCountMore = tvCountMore;
        this.tvCountLess = tvCountLess;
        this.seekBar = seekBar;
    }

    /**
     * True from the start of recordAfterPermissionGranted until release2Send runs.
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Stops both players and ignores any exception thrown by stopping an idle or released player.
     * It then always cancels the progress timer.
     */
    public void onReleasePlayer(){
         try {
             if(mediaPlayer != null){
                 mediaPlayer.stop();
             }
             if(mRxAudioPlayer != null){
                 mRxAudioPlayer.stopPlay();
             }
         }catch (Exception e){}
         
        onCancelTimer();
    }


    /**
     * Lazily creates a single RxPermissions bound to activity and reuses it on later calls.
     */
    private RxPermissions getRxPermissions() {
        if (mPermissions == null) {
            mPermissions = new RxPermissions(activity);
        }
        return mPermissions;
    }


    /**
     * Call only after the recording permissions have been granted.
     */

    @SuppressLint("CheckResult")
    public void recordAfterPermissionGranted() {
        // The flag is set before the asynchronous pipeline starts, so isRecording reports true at
        // once.
        isRecording = true;
        // The music stream stays muted until release2Send restores the volume saved here.
        mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, 0, 0);
        mRecordDisposable = Observable
                .fromCallable(() -> {
                    // Runs on the io scheduler. The file is named by System.nanoTime(), so
                    // successive recordings get distinct names. The folder is created if missing
                    // and the empty file is created, then MPEG-4/AAC recording from the microphone
                    // is prepared with 192000 passed for both numeric settings.
                    mAudioFile = new File(Environment.getExternalStorageDirectory(),
                            ENGLISH_ONLINE_RECORDER+File.separator
                                    + System.nanoTime() + ".m4a");
                    File directory = new File(Environment.getExternalStorageDirectory(), ENGLISH_ONLINE_RECORDER);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    mAudioFile.createNewFile();
                    return mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC,
                            MediaRecorder.OutputFormat.MPEG_4,
                            MediaRecorder.AudioEncoder.AAC,
                            192 * 1000, 192 * 1000,
                            mAudioFile);
                })
                .flatMap(prepared -> {
                    // Plays the ready cue from the raw resource. startRecord is hooked to
                    // completion of the stream carrying this cue, and each item then switches to
                    // RxAmplitude polling of the recorder.
                    return mRxAudioPlayer.play(
                            PlayConfig.res(mContext, R.raw.audio_record_ready).build());
                })
                .doOnComplete(() -> mAudioRecorder.startRecord())
                .doOnNext(aBoolean -> Log.d(TAG, "startRecord success"))
                .flatMap(aBoolean -> RxAmplitude.from(mAudioRecorder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(volume -> {
                    // Each amplitude level arrives on the main thread and is only logged, together
                    // with the recorder's progress. Errors from any stage are printed, not
                    // rethrown.
                    int progress = mAudioRecorder.progress();
                    Log.d(TAG, "amplitude: " + volume + ", progress: " + progress);
                }, Throwable::printStackTrace);
    }

    public File getmAudioFile() {
        return mAudioFile;
    }

    /**
     * Ends a recording. It clears the state, disposes the pipeline to stop amplitude polling,
     * restores the saved music volume, and then stops the recorder on the io scheduler.
     */
    public void release2Send() {
        seconds = 0;
        isRecording = false;
        if (mRecordDisposable != null && !mRecordDisposable.isDisposed()) {
            mRecordDisposable.dispose();
            mRecordDisposable = null;
        }

        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                mCurrentVolume, 0);

        Observable.fromCallable(() -> {
            // stopRecord gives the length in seconds. For example, 0 is below
            // MIN_AUDIO_LENGTH_SECONDS, so the file is not queued, while 3 queues mAudioFile.
            seconds = mAudioRecorder.stopRecord();
            Log.d(TAG, "stopRecord: " + seconds);
            if (seconds >= MIN_AUDIO_LENGTH_SECONDS) {
                mAudioFiles.offer(mAudioFile);
                return true;
            }
            return false;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // True only when the file was queued; on the main thread the name of the added
                    // file is then logged.
                    if (aBoolean) {
                        new Thread(new Runnable() {
                            public void run() {
                            }
                        }).start();
                        Log.d(TAG, "audio file "
                                + mAudioFile.getName() + " added");
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * Plays the file on the music stream at full left and right volume through the shared player's
     * non-Rx method.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void startPlay(File f) {

        mRxAudioPlayer.playNonRxy(PlayConfig.file(f)
                .leftVolume(1f).rightVolume(1f).streamType(AudioManager.STREAM_MUSIC)
                .build(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        }, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        // The MediaPlayer is fetched from the shared player after the play call; when it is null,
        // none of the seek bar or timer setup happens.
        mediaPlayer = mRxAudioPlayer.getMediaPlayer();
        if (mediaPlayer != null) {
            seekBar.setMin(0);
            // The seek bar works in milliseconds, from 0 up to the track duration.
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {

                @Override
                public int transform(int value) {
                    // The bubble label shows the seconds within the current minute: 75500 ms gives
                    // 75, and 75 % 60 = 15.
                    return value / 1000 % 60;
                }
            });
            seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                    // The timer is stopped first so that its updates stop overwriting the thumb
                    // position, and then playback pauses.
                    onCancelTimer();
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    // On release a fresh timer restarts the updates, and playback seeks to the
                    // chosen millisecond and resumes.
                    onSetUpTimer();
                    try {
                        if (mediaPlayer != null && seekBar != null) {
                            mediaPlayer.seekTo(seekBar.getProgress());
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                    }

                }
            });
            // When the file ends, the layout reveals its main view again and the progress timer
            // stops.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    fabRevealLayout.revealMainView();
                    onCancelTimer();
                }
            });
            onSetUpTimer();
        }
    }

    /**
     * The timer and its task are rebuilt after each cancel, since neither can be scheduled again
     * once cancelled.
     */
    Timer timer;
    MyTimerTask myTimerTask;

    /**
     * Runs on the Timer's background thread and posts view updates to the UI thread. It posts
     * nothing when the duration is 0 or activity is null.
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.getDuration() != 0 && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (seekBar != null) {
                                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    }

                                    // Remaining-time label: for example, duration 90000 and
                                    // position 30000 give 60000 ms to format.
                                    if (tvCountLess != null) {
                                        String minSec = TimeUtils.getMinutesSeconds(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                                        tvCountLess.setText(minSec);
                                    }

                                    // Elapsed-time label, formatted from the current position.
                                    if (tvCountMore != null) {
                                        String minSec = TimeUtils.getMinutesSeconds(mediaPlayer.getCurrentPosition());
                                        tvCountMore.setText(minSec);
                                    }

                                } catch (Exception e) {
                                }

                            }
                        });
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Reuses the existing timer and task when present, otherwise creates them. The task runs
     * immediately and then every 10 ms.
     */
    private void onSetUpTimer() {
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (myTimerTask == null) {
                myTimerTask = new MyTimerTask();
            }
            timer.schedule(myTimerTask, 0, 10);
        } catch (Exception e) {

        }

    }

    /**
     * Cancels both and sets them to null, so the next onSetUpTimer builds new ones.
     */
    private void onCancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (myTimerTask != null) {
                myTimerTask.cancel();
                myTimerTask = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(int error) {

    }
}
