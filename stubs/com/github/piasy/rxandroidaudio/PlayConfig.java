/* Stand-in for the Rx audio library's play settings: a small working replacement in stubs/. */
package com.github.piasy.rxandroidaudio;

import android.content.Context;
import android.media.AudioManager;

import java.io.File;

/**
 * What to play, a raw resource or a file, and how loud on which stream.
 */
public class PlayConfig {
    final Context context;
    final int rawId;
    final File file;
    final float leftVolume;
    final float rightVolume;
    final int streamType;

    private PlayConfig(Builder builder) {
        context = builder.context;
        rawId = builder.rawId;
        file = builder.file;
        leftVolume = builder.leftVolume;
        rightVolume = builder.rightVolume;
        streamType = builder.streamType;
    }

    public static Builder res(Context context, int rawId) {
        Builder builder = new Builder();
        builder.context = context;
        builder.rawId = rawId;
        return builder;
    }

    public static Builder file(File file) {
        Builder builder = new Builder();
        builder.file = file;
        return builder;
    }

    public static class Builder {
        private Context context;
        private int rawId;
        private File file;
        private float leftVolume = 1f;
        private float rightVolume = 1f;
        private int streamType = AudioManager.STREAM_MUSIC;

        public Builder leftVolume(float leftVolume) {
            this.leftVolume = leftVolume;
            return this;
        }

        public Builder rightVolume(float rightVolume) {
            this.rightVolume = rightVolume;
            return this;
        }

        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
