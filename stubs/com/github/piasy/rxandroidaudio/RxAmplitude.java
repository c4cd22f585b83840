/* Stand-in for the Rx audio library's level stream: a small working replacement in stubs/. */
package com.github.piasy.rxandroidaudio;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class RxAmplitude {
    private static final long INTERVAL_MS = 200;

    /**
     * The recorder's loudest level since the last sample, every 200 ms, until disposed.
     */
    public static Observable<Integer> from(final AudioRecorder recorder) {
        return Observable.interval(INTERVAL_MS, TimeUnit.MILLISECONDS).map(tick -> recorder.getMaxAmplitude());
    }
}
