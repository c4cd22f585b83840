/* Stand-in for the Rx audio library's recorder: a small working replacement in stubs/, on MediaRecorder. */
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * One MediaRecorder for the process; progress and the result of stopRecord are in seconds.
 */
public class AudioRecorder {
    public interface OnErrorListener {
        void onError(int error);
    }

    public static final int ERROR_INTERNAL = 1;

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder mRecorder;
    private OnErrorListener mOnErrorListener;
    private long mStartTime;
    private boolean mRecording;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder, int sampleRate,
                                              int bitRate, File file) {
        stopRecord();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(audioSource);
            mRecorder.setOutputFormat(outputFormat);
            mRecorder.setAudioEncoder(audioEncoder);
            mRecorder.setAudioSamplingRate(sampleRate);
            mRecorder.setAudioEncodingBitRate(bitRate);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            return true;
        } catch (Exception e) {
            fail();
            return false;
        }
    }

    public synchronized boolean startRecord() {
        try {
            mRecorder.start();
            mStartTime = SystemClock.elapsedRealtime();
            mRecording = true;
            return true;
        } catch (Exception e) {
            fail();
            return false;
        }
    }

    /**
     * The recorded length in seconds, or -1 when nothing was recording.
     */
    public synchronized int stopRecord() {
        if (mRecorder == null) {
            return -1;
        }
        int seconds = progress();
        try {
            if (mRecording) {
                mRecorder.stop();
            }
        } catch (RuntimeException e) {
            seconds = -1;
        }
        mRecorder.release();
        mRecorder = null;
        mRecording = false;
        return seconds;
    }

    public synchronized int progress() {
        return mRecording ? (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000) : 0;
    }

    synchronized int getMaxAmplitude() {
        return mRecording ? mRecorder.getMaxAmplitude() : 0;
    }

    private void fail() {
        mRecorder.release();
        mRecorder = null;
        mRecording = false;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(ERROR_INTERNAL);
        }
    }
}
