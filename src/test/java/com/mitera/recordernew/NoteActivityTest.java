/*
 * Drives the note screen, opened on one stored call passed as the "record_item" extra. Submitting
 * stores the note and the main list shows it, cancelling stores nothing, and sharing needs a
 * non-empty note.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.insertCall;
import static com.mitera.recordernew.TestSupport.offMain;
import static com.mitera.recordernew.TestSupport.row;
import static com.mitera.recordernew.TestSupport.text;
import static com.mitera.recordernew.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.activities.NoteActivity;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.models.RecordedCallItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    private RecordedCallItem call;
    private NoteActivity note;

    @Before
    public void setUp() throws Exception {
        // The row is stored before the screen opens, so call carries the id that stored() reads
        // back by.
        call = insertCall("Ann", "5550100", 0, "01/02/2026 10:00:00.000", 42, "/nowhere.m4a");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra("record_item", call);
        note = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabases();
    }

    /**
     * Reads the row fresh from the database after a screen action, instead of looking at the
     * in-memory call.
     */
    private RecordedCallItem stored() throws Exception {
        return offMain(() -> RecordedCallDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getRecordedCallItemDao().getRecordedCallItem(call.getId()));
    }

    @Test
    public void saveStoresTheNoteAndTheListShowsIt() throws Exception {
        // The main screen is opened first and its list filled, so the test can see that list
        // refresh after the note is saved.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvRecordedCall);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        ((EditText) note.findViewById(R.id.edtNote)).setText("ask about the invoice");
        note.findViewById(R.id.btnSubmit).performClick();
        assertTrue(note.isFinishing());
        // The list row shows the note after a "Note: " prefix, and polling waits for the
        // asynchronous reload.
        waitFor(() -> "Note: ask about the invoice".equals(text(row(list, 0), R.id.tvNote)));
        assertEquals("ask about the invoice", stored().getNoteContent());
        // The caller name is unchanged after the save, so the row is written back whole, not just
        // its note.
        assertEquals("Ann", stored().getCallerName());
    }

    @Test
    public void cancelLeavesTheNoteAsItWas() throws Exception {
        ((EditText) note.findViewById(R.id.edtNote)).setText("never kept");
        // Cancel finishes without writing, so the stored note stays null, as it was inserted.
        note.findViewById(R.id.btnCancel).performClick();
        assertTrue(note.isFinishing());
        assertNull(stored().getNoteContent());
    }

    @Test
    public void shareSendsTheNoteTextOrSaysThereIsNothing() {
        // With the note field empty, share only shows a toast and starts nothing.
        note.findViewById(R.id.ivShare).performClick();
        assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(note).getNextStartedActivity());

        ((EditText) note.findViewById(R.id.edtNote)).setText("call back at 5");
        note.findViewById(R.id.ivShare).performClick();
        // Share wraps the send intent in a chooser, and the note text travels as EXTRA_TEXT of the
        // inner intent.
        Intent chooser = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("call back at 5", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
