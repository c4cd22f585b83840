/*
 * Drives the player screen on a call passed as the "record_item" extra. It checks the header
 * texts, the seek bar and counters as the main-looper clock advances, replay, and that playback
 * stops on every way out. The shared RxAudioPlayer instance is checked directly to see whether a
 * media player exists and is playing. A call whose file is missing is deleted, and the screen
 * closes.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.insertCall;
import static com.mitera.recordernew.TestSupport.offMain;
import static com.mitera.recordernew.TestSupport.shown;
import static com.mitera.recordernew.TestSupport.text;
import static com.mitera.recordernew.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.mitera.recordernew.activities.PlayAudioActivity;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.models.RecordedCallItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioActivityTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabases();
    }

    private PlayAudioActivity open(RecordedCallItem call) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayAudioActivity.class).putExtra("record_item", call);
        return Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
    }

    private RecordedCallItem stored(RecordedCallItem call) throws Exception {
        return offMain(() -> RecordedCallDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getRecordedCallItemDao().getRecordedCallItem(call.getId()));
    }

    /**
     * Advances the paused main-looper clock by ms, running every timer due in that span, such as
     * the seek bar and counter updates.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsTheRecordingWithSeekingAndReplayAndStopsOnAnEdgeSwipe() throws Exception {
        // A real 2048-byte file, so the size reads 2.0 KB. Its content does not matter, because
        // ShadowMediaPlayer is told the duration separately.
        File file = new File(Environment.getExternalStorageDirectory(), "AutomaticCallRecorder/ann.m4a");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // MediaInfo(3000, 0) means 3000 ms long and prepared with no delay, and the seek bar
        // maximum matches it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The stored duration of 3 s is shown as 00:03, independent of the media length.
        RecordedCallItem call = insertCall("Ann", "5550100", 0, "01/02/2026 10:00:00.000", 3, file.getAbsolutePath());
        PlayAudioActivity player = open(call);

        assertEquals("Ann", text(player.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Size 2.0 KB", text(player.getWindow().getDecorView(), R.id.tvAudioSize));
        assertEquals("Duration 00:03", text(player.getWindow().getDecorView(), R.id.tvAudioDuration));
        assertEquals("Created at 01/02/2026 10:00:00.000", text(player.getWindow().getDecorView(), R.id.tvAudioCreatedAt));
        SeekBar seekBar = player.findViewById(R.id.sbAudio);
        waitFor(() -> seekBar.getMax() == 3000);
        // Opening the recording marks the row as viewed in the background.
        waitFor(() -> stored(call).isViewed());

        // After 1000 ms of clock time both counters read 00:01 and the bar has reached 1000.
        play(1000);
        waitFor(() -> "00:01".equals(text(player.getWindow().getDecorView(), R.id.tvCountMore))
                && "00:01".equals(text(player.getWindow().getDecorView(), R.id.tvCounLess)) && seekBar.getProgress() >= 1000);

        // The listener is called by hand because setProgress alone reports no user touch. Start,
        // set, stop is the order a real drag gives, and stopping seeks to 2500 ms.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(2500);
        drag.onStopTrackingTouch(seekBar);
        waitFor(() -> "00:02".equals(text(player.getWindow().getDecorView(), R.id.tvCountMore)));
        assertTrue(seekBar.getProgress() >= 2500);

        // After the seek to 2500 ms, 600 more ms pass the 3000 ms end, and the reveal layout then
        // shows its first child, which restarts playback.
        ViewGroup reveal = player.findViewById(R.id.fab_reveal_layout);
        play(600);
        waitFor(() -> shown(reveal.getChildAt(0)));
        reveal.getChildAt(0).performClick();
        waitFor(() -> RxAudioPlayer.getInstance().getMediaPlayer() != null
                && RxAudioPlayer.getInstance().getMediaPlayer().isPlaying());
        // While replaying, the third child of the reveal layout is visible.
        assertTrue(shown(reveal.getChildAt(2)));

        TestSupport.swipeFromEdge(player);
        assertTrue(player.isFinishing());
        // Leaving releases the shared player, so no media player remains.
        assertNull(RxAudioPlayer.getInstance().getMediaPlayer());

        // closed without the back button, as the system may close it, it stops playing too
        ActivityController<PlayAudioActivity> again = Robolectric.buildActivity(PlayAudioActivity.class,
                new Intent(player, PlayAudioActivity.class).putExtra("record_item", call)).setup();
        waitFor(() -> RxAudioPlayer.getInstance().getMediaPlayer() != null);
        again.pause().stop().destroy();
        assertNull(RxAudioPlayer.getInstance().getMediaPlayer());
    }

    @Test
    public void aRecordingWhoseFileIsGoneIsDeleted() throws Exception {
        // callType 1 with 75 s, and the path points at no file.
        RecordedCallItem call = insertCall(null, "5550199", 1, "01/02/2026 11:00:00.000", 75, "/sdcard/gone.m4a");
        PlayAudioActivity player = open(call);
        waitFor(player::isFinishing);
        assertEquals("This recording's file was removed", ShadowToast.getTextOfLatestToast());
        // The row is gone from the database, as well as the screen closing with a toast.
        assertNull(stored(call));
    }
}
