/*
 * Runs the Room DAOs for recorded calls and the white list, with every DAO call made through
 * TestSupport.offMain so Room work stays off the main thread. The time, file-size and thumbnail
 * helpers are then called directly, with results checked against the exact strings the screens
 * show.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.offMain;
import static com.mitera.recordernew.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import com.mitera.recordernew.commons.FileUtils;
import com.mitera.recordernew.commons.ThumbUtils;
import com.mitera.recordernew.commons.TimeUtils;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.databases.WhiteListDatabase;
import com.mitera.recordernew.models.RecordedCallItem;
import com.mitera.recordernew.models.RecordedCallItemDao;
import com.mitera.recordernew.models.WhiteBlackListItem;
import com.mitera.recordernew.models.WhiteBlackListItemDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The data calls and helpers as the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabases();
    }

    @Test
    public void recordedCallsKeepTheirIdThroughDeleteThenInsertAndUpdate() throws Exception {
        RecordedCallItemDao dao = offMain(() -> RecordedCallDatabase.getInstance(context).getRecordedCallItemDao());
        RecordedCallItem first = new RecordedCallItem();
        first.setNumberPhone("5550100");
        RecordedCallItem second = new RecordedCallItem();
        second.setNumberPhone("5550199");
        offMain(() -> {
            dao.insert(Arrays.asList(first, second));
            return null;
        });
        // Both rows exist after one list insert. The first row returned is the one edited,
        // whatever order the query uses.
        List<RecordedCallItem> all = offMain(dao::getAllRecordedCallItems);
        assertEquals(2, all.size());
        RecordedCallItem item = all.get(0);
        // A positive id proves Room generated one, because the item was built with the default 0.
        assertTrue(item.getId() > 0);

        // the note screen and the save action replace a row by deleting and inserting it
        item.setNoteContent("call back");
        item.setSaved(true);
        // Deleting by primary key and reinserting with the same non-zero id puts the row back
        // under that id, so the read by item.getId() below finds it.
        offMain(() -> {
            dao.delete(item);
            dao.insert(item);
            return null;
        });
        RecordedCallItem stored = offMain(() -> dao.getRecordedCallItem(item.getId()));
        assertEquals("call back", stored.getNoteContent());
        assertTrue(stored.isSaved());
        // isViewed was never set, so it keeps the boolean default false through the delete and
        // insert.
        assertFalse(stored.isViewed());

        stored.setViewed(true);
        offMain(() -> {
            dao.update(stored);
            return null;
        });
        assertTrue(offMain(() -> dao.getRecordedCallItem(item.getId())).isViewed());
        // An id that no row has gives null, not an exception.
        assertNull(offMain(() -> dao.getRecordedCallItem(999)));
        // Both rows remain, because the delete-then-insert left the count at 2. Try-with-resources
        // closes the cursor.
        try (Cursor cursor = offMain(dao::getRepoCursor)) {
            assertEquals(2, cursor.getCount());
        }
    }

    @Test
    public void numbersAreInsertedUpdatedFoundAndDeleted() throws Exception {
        WhiteBlackListItemDao dao = offMain(() -> WhiteListDatabase.getInstance(context).getWhiteBlackListItemDao());
        offMain(() -> {
            // Varargs insert. The second item has no name, so the name column must accept null.
            dao.insert(new WhiteBlackListItem("5550100", "Ann", null), new WhiteBlackListItem("5550199", null, null));
            return null;
        });
        WhiteBlackListItem ann = offMain(dao::getAllWhiteBlackListItems).get(0);
        // The entity has no name setter, so the update goes through a new item carrying the old
        // id. update matches rows by primary key.
        WhiteBlackListItem renamed = new WhiteBlackListItem(ann.getNumberPhone(), "Anna", null);
        renamed.setId(ann.getId());
        offMain(() -> {
            dao.update(renamed);
            return null;
        });
        assertEquals("Anna", offMain(() -> dao.getWhiteBlackListItem(ann.getId())).getName());

        offMain(() -> {
            dao.delete(renamed);
            return null;
        });
        assertNull(offMain(() -> dao.getWhiteBlackListItem(ann.getId())));
        // Two inserted rows minus one deleted leaves one.
        try (Cursor cursor = offMain(dao::getRepoCursor)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void timesAreFormattedAsTheListAndPlayerShowThem() {
        // 3700 s is 61 min 40 s, so minutes are not wrapped into hours here.
        assertEquals("61:40", TimeUtils.secondsToString(3700));
        // 3,725,000 ms is 3725 s, or 62 min 5 s. The expected 02:05 keeps only the minutes past
        // the whole hour.
        assertEquals("02:05", TimeUtils.getMinutesSeconds(3_725_000));
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.MARCH, 5, 13, 2, 3);
        afternoon.set(Calendar.MILLISECOND, 4);
        // Expected format is day/month/year, then 24-hour time with milliseconds.
        assertEquals("05/03/2026 13:02:03.004", TimeUtils.getDate(afternoon.getTimeInMillis()));
        // 172,800,000 ms is exactly 48 hours. Only a span strictly longer than that counts as
        // enough.
        assertFalse(TimeUtils.isEnoughDays(172_800_000L));
        assertTrue(TimeUtils.isEnoughDays(172_800_001L));
    }

    @Test
    public void fileSizesReadInBytesKilobytesAndMegabytes() throws Exception {
        File file = new File(context.getFilesDir(), "size.m4a");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength changes the size without writing data. 1536 bytes is 1.5 × 1024, so
            // kilobytes are counted in 1024s with one decimal, and 3 × 1024 × 1024 bytes prints as
            // 3.0 MB.
            out.setLength(500);
            assertEquals("500 B", FileUtils.getFileSize(file));
            out.setLength(1536);
            assertEquals("1.5 KB", FileUtils.getFileSize(file));
            out.setLength(3 * 1024 * 1024);
            assertEquals("3.0 MB", FileUtils.getFileSize(file));
        }
        // A missing file must throw FileNotFoundException rather than report a size. Reaching the
        // AssertionError fails the test.
        try {
            FileUtils.getFileSize(new File(context.getFilesDir(), "gone.m4a"));
            throw new AssertionError("a missing file has no size");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void thumbnailThatCannotLoadShowsTheDefaultPicture() throws Exception {
        ImageView view = new ImageView(context);
        // The view is never attached to a window, so layout gives it its 48 by 48 size directly
        // before the thumbnail is requested.
        view.layout(0, 0, 48, 48);
        ThumbUtils.onShowThumb(context, view, new File(context.getFilesDir(), "missing.jpg").getPath());
        // The thumbnail is set asynchronously, so the test polls until a drawable appears.
        waitFor(() -> view.getDrawable() != null);
        assertEquals(R.drawable.account_circle, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
