/*
 * Drives MainActivity under Robolectric against the real recorded-call database, and checks what
 * its All and Saved lists show and what their rows and bar controls do. setUp stores two calls
 * that point at one real recording file: an incoming call named Ann that ends at 10:00, and an
 * unnamed outgoing call that ends at 11:00. Each test reaches the screen through open, which
 * builds the activity once, clicks a tab and waits for rows or the empty panel. visibleFragment,
 * visibleList, bar and names then read whichever RecordedCallFragment is not hidden, and stored
 * reads a row back from the database off the main thread. tearDown drops the database singletons
 * so that the next test's application opens its own database.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.insertCall;
import static com.mitera.recordernew.TestSupport.offMain;
import static com.mitera.recordernew.TestSupport.row;
import static com.mitera.recordernew.TestSupport.shown;
import static com.mitera.recordernew.TestSupport.shownFragment;
import static com.mitera.recordernew.TestSupport.text;
import static com.mitera.recordernew.TestSupport.waitFor;
import static com.mitera.recordernew.TestSupport.waitForPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.activities.NoteActivity;
import com.mitera.recordernew.activities.PlayAudioActivity;
import com.mitera.recordernew.commons.SharedPreferenceUtils;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.dialogs.AddNameForNewCallDialog;
import com.mitera.recordernew.dialogs.FilterModeDialog;
import com.mitera.recordernew.dialogs.SimpleConfirmDialog;
import com.mitera.recordernew.fragments.RecordedCallFragment;
import com.mitera.recordernew.models.RecordedCallItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's two lists of recorded calls and everything done from their rows and bar.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedCallsTest {
    /**
     * Incoming call with a caller name, as read back from the database, so its id is the stored
     * one.
     */
    private RecordedCallItem ann;
    /**
     * Outgoing call with no caller name. Its row shows "Unknown" and, as the newer call, comes
     * first.
     */
    private RecordedCallItem stranger;
    /**
     * Built by the first open in a test and reused by later calls, so tab switches happen within
     * one activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A real file on external storage that both calls point at; the share test expects its
        // folder and name in the shared URI.
        File recording = new File(Environment.getExternalStorageDirectory(), "AutomaticCallRecorder/ann.m4a");
        // createNewFile throws if the folder is missing, so the folder is made first.
        recording.getParentFile().mkdirs();
        recording.createNewFile();
        // The 42 and 75 second durations and the one-hour gap between end times fix the row order
        // and the texts the tests assert; for example, 75 s is shown as "01:15".
        ann = insertCall("Ann", "5550100", 0, "01/02/2026 10:00:00.000", 42, recording.getPath());
        stranger = insertCall(null, "5550199", 1, "01/02/2026 11:00:00.000", 75, recording.getPath());
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the static instances would carry the previous test's database into the
        // next test's new application.
        TestSupport.closeDatabases();
    }

    /**
     * The wait ends when the current list is shown with at least one row, or when the fragment's
     * empty panel is shown, because && binds tighter than ||. When the panel is shown the list is
     * not, so this returns null.
     */
    private RecyclerView open(int tab) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(tab).performClick();
        waitFor(() -> visibleList() != null && visibleList().getAdapter().getItemCount() > 0
                || shown(visibleFragment().getView().findViewById(R.id.flSearchEmpty)));
        return visibleList();
    }

    /**
     * More than one RecordedCallFragment may be added at once; the one that is not hidden counts
     * as the current tab. Returns null if every one is hidden.
     */
    private Fragment visibleFragment() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordedCallFragment && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Null when the list or any ancestor is not VISIBLE, as when the empty panel shows in its
     * place. This lets callers tell an empty tab from one with rows.
     */
    private RecyclerView visibleList() {
        RecyclerView list = visibleFragment().getView().findViewById(R.id.rvRecordedCall);
        return shown(list) ? list : null;
    }

    /**
     * Looks the id up only in the current fragment's view, so the same id in the other tab's
     * fragment is never matched.
     */
    private View bar(int id) {
        return visibleFragment().getView().findViewById(id);
    }

    /**
     * Gives an empty list when no list is shown. Each name comes through row, which lays the list
     * out first so that view holders exist for every position read.
     */
    private List<String> names() {
        RecyclerView list = visibleList();
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.tvNameOrNumberPhone));
        }
        return names;
    }

    /**
     * Looks the row up by id through the DAO on a worker thread; the delete test relies on it
     * giving null once the row is gone.
     */
    private RecordedCallItem stored(RecordedCallItem item) throws Exception {
        return offMain(() -> RecordedCallDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getRecordedCallItemDao().getRecordedCallItem(item.getId()));
    }

    @Test
    public void listShowsRowsNewestFirstWithTheirDetails() throws Exception {
        // The note and the viewed flag are written before the activity opens, so the first load
        // already has them.
        offMain(() -> {
            ann.setNoteContent("call back tomorrow");
            ann.setViewed(true);
            RecordedCallDatabase.getInstance(RuntimeEnvironment.getApplication()).getRecordedCallItemDao().update(ann);
            return null;
        });
        RecyclerView list = open(R.id.tvTabAll);

        // Row 0 is the unnamed 11:00 call, since rows run newest first. Its 75 seconds show as
        // 01:15. It was not marked viewed and its background is 0xFFFFF59D, and with no note its
        // note line is hidden.
        View first = row(list, 0);
        assertEquals("Unknown", text(first, R.id.tvNameOrNumberPhone));
        assertEquals("Outgoing call", text(first, R.id.tvCallType));
        assertEquals("01:15", text(first, R.id.tvDuration));
        assertEquals("01/02/2026 11:00:00.000", text(first, R.id.tvTime));
        assertEquals(0xFFFFF59D, ((ColorDrawable) first.getBackground()).getColor());
        assertFalse(shown(first.findViewById(R.id.tvNote)));

        View second = row(list, 1);
        assertEquals("Ann", text(second, R.id.tvNameOrNumberPhone));
        assertEquals("Incoming call", text(second, R.id.tvCallType));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) second.getBackground()).getColor());
        assertEquals("Note: call back tomorrow", text(second, R.id.tvNote));
        // Tapping the short note swaps it for the full-note view.
        second.findViewById(R.id.tvNote).performClick();
        assertTrue(shown(second.findViewById(R.id.tvNoteAll)));
        assertFalse(shown(second.findViewById(R.id.tvNote)));
    }

    @Test
    public void savedListIsEmptyUntilARecordingIsSavedAndKeepsItsFavourite() throws Exception {
        // Nothing is saved yet, so the Saved tab opens on its empty panel and open returns null
        // here.
        open(R.id.tvTabSaved);
        assertTrue(shown(bar(R.id.flSearchEmpty)));
        assertEquals("No recorded calls yet", text(bar(R.id.flSearchEmpty), R.id.tvEmpty));

        RecyclerView all = open(R.id.tvTabAll);
        // Row 1 of All is Ann. Saving asks for confirmation before the "Saved" toast appears.
        row(all, 1).findViewById(R.id.ivSave).performClick();
        SimpleConfirmDialog confirm = shownFragment(main, SimpleConfirmDialog.class);
        assertEquals("Save this recording?", text(confirm.getView(), R.id.tvMessage));
        confirm.getView().findViewById(R.id.tvOK).performClick();
        waitFor(() -> "Saved".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(stored(ann).isSaved());
        // Saving keeps the same id, so the row is flagged rather than copied.
        assertEquals(ann.getId(), stored(ann).getId());

        RecyclerView saved = open(R.id.tvTabSaved);
        assertEquals(Arrays.asList("Ann"), names());
        // Saved rows show a favourite icon in place of the save icon. Tapping it selects the icon
        // and stores the favourite in shared preferences under the call's id.
        View favourite = row(saved, 0).findViewById(R.id.ivFavorite);
        assertTrue(shown(favourite));
        assertFalse(shown(row(saved, 0).findViewById(R.id.ivSave)));
        favourite.performClick();
        assertTrue(favourite.isSelected());
        assertTrue(SharedPreferenceUtils.is_FAVORITE_RECORDED_CALL(ann.getId(), main));

        // saving it again from the All list only says so
        waitFor(() -> names().size() == 1);
        all = open(R.id.tvTabAll);
        // All reloads when shown again; waiting for both rows keeps row 1 pointing at Ann.
        waitFor(() -> names().size() == 2);
        row(all, 1).findViewById(R.id.ivSave).performClick();
        // No dialog this time: the toast is read straight after the click.
        assertEquals("This recording is already saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterShowsOnlyTheChosenDirection() throws Exception {
        open(R.id.tvTabAll);
        bar(R.id.ivFilter).performClick();
        FilterModeDialog filter = shownFragment(main, FilterModeDialog.class);
        // The dialog starts on All. Picking Incoming reloads the list with Ann alone.
        assertTrue(((RadioButton) filter.getView().findViewById(R.id.rbAll)).isChecked());
        filter.getView().findViewById(R.id.rbIncoming).performClick();
        waitFor(() -> names().equals(Arrays.asList("Ann")));

        // Reopening the filter shows the last choice, so that choice is remembered.
        bar(R.id.ivFilter).performClick();
        filter = shownFragment(main, FilterModeDialog.class);
        assertTrue(((RadioButton) filter.getView().findViewById(R.id.rbIncoming)).isChecked());
        filter.getView().findViewById(R.id.rbOutgoing).performClick();
        waitFor(() -> names().equals(Arrays.asList("Unknown")));
    }

    @Test
    public void searchMatchesNameOrNumberAndClearRestores() throws Exception {
        open(R.id.tvTabAll);
        EditText search = (EditText) bar(R.id.edtSearch);
        // Matching ignores case on names ("ANN" finds Ann) and matches part of a number ("0199" is
        // inside 5550199).
        search.setText("ANN");
        waitFor(() -> names().equals(Arrays.asList("Ann")));
        search.setText("0199");
        waitFor(() -> names().equals(Arrays.asList("Unknown")));

        search.setText("nobody");
        // With no match, the empty panel replaces the list, with a message unlike the empty-Saved
        // one.
        waitFor(() -> shown(bar(R.id.flSearchEmpty)));
        assertEquals("No call matches your search", text(bar(R.id.flSearchEmpty), R.id.tvEmpty));

        // The clear button empties the field and brings both rows back.
        bar(R.id.ivRemoveTextSearch).performClick();
        waitFor(() -> names().size() == 2);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void reloadAndSearchChangeTheShownRowsOnTheMainThreadAlone() throws Exception {
        // Checks that list data reaches the adapter only on the main thread. Cy is stored after
        // the list has loaded, and picking All in the filter makes the app reload.
        RecyclerView list = open(R.id.tvTabAll);
        insertCall("Cy", "5550123", 0, "01/02/2026 12:00:00.000", 5, "/sdcard/cy.m4a");
        bar(R.id.ivFilter).performClick();
        shownFragment(main, FilterModeDialog.class).getView().findViewById(R.id.rbAll).performClick();
        // waitForPost returns once an app thread has posted to the main looper, without running
        // that work, so the adapter must still hold the old two rows. Only when waitFor idles the
        // looper do the three appear.
        waitForPost();
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> names().size() == 3);

        ((EditText) bar(R.id.edtSearch)).setText("ANN");
        // The single idle delivers the text change. What the search then posts stays unrun, so the
        // adapter keeps all three rows until the looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        waitForPost();
        assertEquals(3, list.getAdapter().getItemCount());
        waitFor(() -> names().equals(Arrays.asList("Ann")));
    }

    @Test
    public void deleteRemovesTheCheckedRecordingsAfterConfirming() throws Exception {
        RecyclerView list = open(R.id.tvTabAll);
        // With nothing checked, delete only shows a toast.
        bar(R.id.ivDelete).performClick();
        assertEquals("No recordings are checked", ShadowToast.getTextOfLatestToast());

        // a check made before a search doesn't move to the row the search shows
        ((CheckBox) row(list, 0).findViewById(R.id.cbRecordedCall)).setChecked(true);
        ((EditText) bar(R.id.edtSearch)).setText("ANN");
        // After the search, Ann's row sits at position 0, where the unnamed call was checked, and
        // it must come up unchecked.
        waitFor(() -> names().equals(Arrays.asList("Ann")));
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cbRecordedCall)).isChecked());

        ((CheckBox) row(list, 0).findViewById(R.id.cbRecordedCall)).setChecked(true);
        bar(R.id.ivDelete).performClick();
        SimpleConfirmDialog confirm = shownFragment(main, SimpleConfirmDialog.class);
        // Cancel closes the dialog and deletes nothing, so Ann's row is still listed.
        confirm.getView().findViewById(R.id.tvCancel).performClick();
        waitFor(() -> confirm.getDialog() == null);
        assertEquals(1, names().size());

        bar(R.id.ivDelete).performClick();
        shownFragment(main, SimpleConfirmDialog.class).getView().findViewById(R.id.tvOK).performClick();
        waitFor(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // Ann's row is gone from the database, while the unchecked call is untouched.
        assertNull(stored(ann));
        assertEquals("5550199", stored(stranger).getNumberPhone());

        // clearing the search shows the full list, without the deleted one
        bar(R.id.ivRemoveTextSearch).performClick();
        // One pass of the main looper is expected to show the full list; nothing waits for other
        // threads before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Unknown"), names());
    }

    @Test
    public void shareSendsTheCheckedFilesThroughTheProvider() throws Exception {
        RecyclerView list = open(R.id.tvTabAll);
        // With nothing checked, share only shows a toast.
        bar(R.id.ivShare).performClick();
        assertEquals("No recordings are checked", ShadowToast.getTextOfLatestToast());

        ((CheckBox) row(list, 1).findViewById(R.id.cbRecordedCall)).setChecked(true);
        bar(R.id.ivShare).performClick();
        // The send goes through a chooser that wraps ACTION_SEND_MULTIPLE. Its stream extra holds
        // one URI per checked row, here Ann's only.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The file is given as a content URI under the app's provider authority, not as a file
        // path, and its path keeps the recording's folder and name.
        assertEquals("com.mitera.recordernew.provider", files.get(0).getAuthority());
        assertTrue(files.get(0).getPath().endsWith("AutomaticCallRecorder/ann.m4a"));
    }

    @Test
    public void tappingTheNameStoresANewNameAndRefusesAnEmptyOne() throws Exception {
        RecyclerView list = open(R.id.tvTabAll);
        // Row 0 is the unnamed call; tapping its name opens the naming dialog.
        row(list, 0).findViewById(R.id.tvNameOrNumberPhone).performClick();
        AddNameForNewCallDialog dialog = shownFragment(main, AddNameForNewCallDialog.class);
        dialog.getView().findViewById(R.id.tvSave).performClick();
        // Saving an empty name shows a toast and leaves the dialog open.
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        ((EditText) dialog.getView().findViewById(R.id.edtName)).setText("Bob");
        dialog.getView().findViewById(R.id.tvSave).performClick();
        // The new name shows in place of "Unknown", the order is unchanged, and the name is stored
        // on the call.
        waitFor(() -> names().equals(Arrays.asList("Bob", "Ann")));
        assertEquals("Bob", stored(stranger).getCallerName());
    }

    @Test
    public void aTapOutsideTheSearchFieldHidesTheKeyboard() throws Exception {
        open(R.id.tvTabAll);
        View search = bar(R.id.edtSearch);
        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(search, 0);
        int[] at = new int[2];
        search.getLocationInWindow(at);
        // A touch 5 px inside the search field's corner keeps the keyboard up. MotionEvent.obtain
        // takes the down time, event time, action, x, y and meta state.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // A touch 200 px below the field's bottom edge hides the keyboard.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + search.getHeight() + 200, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void rowOpensThePlayerAndNoteIconOpensTheNote() throws Exception {
        RecyclerView list = open(R.id.tvTabAll);
        // Tapping the body of Ann's row starts PlayAudioActivity with the call serialised under
        // "record_item"; the note icon does the same for NoteActivity.
        row(list, 1).findViewById(R.id.linContent).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(ann.getId(), ((RecordedCallItem) play.getSerializableExtra("record_item")).getId());

        row(list, 1).findViewById(R.id.ivNote).performClick();
        Intent note = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(ann.getId(), ((RecordedCallItem) note.getSerializableExtra("record_item")).getId());
    }
}
