/* Stand-in for the Rx audio library's player: a small working replacement in stubs/, on MediaPlayer. */
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import io.reactivex.Observable;

/**
 * One MediaPlayer at a time for the process.
 */
public class RxAudioPlayer {
    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private MediaPlayer mPlayer;

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Emits true and completes when the sound has played to its end.
     */
    public Observable<Boolean> play(final PlayConfig config) {
        return Observable.create(emitter -> {
            MediaPlayer player = open(config);
            player.setOnCompletionListener(mp -> {
                stopPlay();
                emitter.onNext(true);
                emitter.onComplete();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                stopPlay();
                emitter.tryOnError(new IOException("MediaPlayer error " + what));
                return true;
            });
            player.prepare();
            player.start();
        });
    }

    /**
     * Starts playing and returns at once; false when the sound can't be opened.
     */
    public boolean playNonRxy(PlayConfig config, MediaPlayer.OnCompletionListener onCompletionListener,
                              MediaPlayer.OnErrorListener onErrorListener) {
        try {
            MediaPlayer player = open(config);
            player.setOnCompletionListener(onCompletionListener);
            player.setOnErrorListener(onErrorListener);
            player.prepare();
            player.start();
            return true;
        } catch (IOException | RuntimeException e) {
            stopPlay();
            return false;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    public synchronized void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.stop();
        } catch (IllegalStateException e) {
            // already stopped or never started
        }
        mPlayer.release();
        mPlayer = null;
    }

    private synchronized MediaPlayer open(PlayConfig config) throws IOException {
        stopPlay();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(config.streamType);
        if (config.file != null) {
            mPlayer.setDataSource(config.file.getAbsolutePath());
        } else {
            mPlayer.setDataSource(config.context, Uri.parse("android.resource://" + config.context.getPackageName() + "/" + config.rawId));
        }
        mPlayer.setVolume(config.leftVolume, config.rightVolume);
        return mPlayer;
    }
}
