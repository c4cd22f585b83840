/*
 * Checks one recording cycle of RecorderManager under Robolectric. Starting a recording mutes the
 * music stream and creates an .m4a file in EnglishOnlineRecorder on external storage. The
 * recorder's progress begins only once the cue has played, and release2Send stops the recording
 * and puts the volume back.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.mitera.recordernew.managers.RecorderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecorderManagerTest {
    @Test
    public void recordsTheMicrophoneAfterTheReadyCueAndStopsOnRelease() throws Exception {
        // Every media source reports a 300 ms duration, so the shadow player can finish the cue
        // once the looper has advanced that far.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A nonzero starting volume lets the test see both the muting and the restore.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        RecorderManager manager = new RecorderManager(context);

        manager.recordAfterPermissionGranted();
        assertTrue(manager.isRecording());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        waitFor(() -> manager.getmAudioFile() != null && manager.getmAudioFile().exists());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "EnglishOnlineRecorder"), manager.getmAudioFile().getParentFile());
        assertTrue(manager.getmAudioFile().getName().endsWith(".m4a"));

        // the cue plays for 300 ms, then the recorder runs
        waitFor(() -> {
            // Each pass advances the main looper by 200 ms, so the 300 ms cue has finished by the
            // second pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return AudioRecorder.getInstance().progress() >= 1;
        });

        manager.release2Send();
        assertFalse(manager.isRecording());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The recorder's progress falls back to 0 once it has stopped.
        waitFor(() -> AudioRecorder.getInstance().progress() == 0);
    }
}
