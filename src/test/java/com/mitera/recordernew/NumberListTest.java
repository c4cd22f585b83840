/*
 * Drives the white and black list screens through their add and delete dialogs, and checks that
 * each screen writes only to its own database. The white list screen reloads after a local
 * ADD_NEW_NUMBER_TO_LIST_ACTION broadcast or a confirmed delete, and shows an empty-state view
 * when it holds no numbers.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.offMain;
import static com.mitera.recordernew.TestSupport.row;
import static com.mitera.recordernew.TestSupport.shown;
import static com.mitera.recordernew.TestSupport.shownFragment;
import static com.mitera.recordernew.TestSupport.text;
import static com.mitera.recordernew.TestSupport.waitFor;
import static com.mitera.recordernew.TestSupport.waitForPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.activities.BlackListActivity;
import com.mitera.recordernew.activities.WhiteBlackListCommonActivity;
import com.mitera.recordernew.activities.WhiteListActivity;
import com.mitera.recordernew.databases.BlackListDatabase;
import com.mitera.recordernew.databases.WhiteListDatabase;
import com.mitera.recordernew.dialogs.AddNumberPhoneDialog;
import com.mitera.recordernew.dialogs.SimpleConfirmDialog;
import com.mitera.recordernew.models.WhiteBlackListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberListTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabases();
    }

    /**
     * Both helpers read straight from one database, bypassing the screens, so a test can tell
     * which list a number landed in.
     */
    private static List<WhiteBlackListItem> whiteList() throws Exception {
        return offMain(() -> WhiteListDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getWhiteBlackListItemDao().getAllWhiteBlackListItems());
    }

    private static List<WhiteBlackListItem> blackList() throws Exception {
        return offMain(() -> BlackListDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getWhiteBlackListItemDao().getAllWhiteBlackListItems());
    }

    /**
     * Taps the given add row, fills the dialog with the number and a fixed name, then taps Add.
     * addRow differs per screen.
     */
    private static void add(androidx.fragment.app.FragmentActivity screen, int addRow, String number) throws Exception {
        screen.findViewById(addRow).performClick();
        AddNumberPhoneDialog dialog = shownFragment(screen, AddNumberPhoneDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.edtNumber)).setText(number);
        ((EditText) dialog.getView().findViewById(R.id.edtName)).setText("Ann");
        dialog.getView().findViewById(R.id.tvAdd).performClick();
    }

    @Test
    public void whiteListAddsAndRemovesNumbersInItsOwnDatabase() throws Exception {
        WhiteListActivity screen = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        // A new, empty database gives the empty-state view once the first load finishes.
        waitFor(() -> shown(screen.findViewById(R.id.flDataEmpty)));

        screen.findViewById(R.id.relAddWhiteList).performClick();
        // Add with no number shows a prompt toast and keeps the dialog open, so the test dismisses
        // it by hand before the real add.
        AddNumberPhoneDialog empty = shownFragment(screen, AddNumberPhoneDialog.class);
        empty.getView().findViewById(R.id.tvAdd).performClick();
        assertEquals("Enter a number", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.getDialog().isShowing());
        empty.dismiss();

        add(screen, R.id.relAddWhiteList, "5550100");
        RecyclerView list = screen.findViewById(R.id.rvWhiteList);
        // Loading is asynchronous, so the test waits until the list is visible with one row.
        waitFor(() -> shown(list) && list.getAdapter().getItemCount() == 1);
        assertEquals("5550100", text(row(list, 0), R.id.tvPhoneNumber));
        assertEquals("Ann", text(row(list, 0), R.id.tvName));
        assertEquals(1, whiteList().size());
        assertEquals(0, blackList().size());

        // the shown list changes on the main thread alone, where the list view is told of it
        offMain(() -> {
            WhiteListDatabase.getInstance(screen).getWhiteBlackListItemDao().insert(new WhiteBlackListItem("5550101", "Bo", null));
            return null;
        });
        LocalBroadcastManager.getInstance(screen).sendBroadcastSync(new Intent(WhiteBlackListCommonActivity.ADD_NEW_NUMBER_TO_LIST_ACTION));
        // Just after the broadcast the adapter still reports one row, so the reload does not
        // finish inside the broadcast, and the second row appears later.
        waitForPost();
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Deleting the second row asks for confirmation first, and after OK the count drops only
        // once the asynchronous reload finishes.
        row(list, 1).findViewById(R.id.ivDelete).performClick();
        shownFragment(screen, SimpleConfirmDialog.class).getView().findViewById(R.id.tvOK).performClick();
        waitForPost();
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.ivDelete).performClick();
        SimpleConfirmDialog confirm = shownFragment(screen, SimpleConfirmDialog.class);
        // The confirm dialog shows the remove-number message for this delete.
        assertEquals("Remove this number from the list?", text(confirm.getView(), R.id.tvMessage));
        confirm.getView().findViewById(R.id.tvOK).performClick();
        // Removing the last number brings the empty-state view back.
        waitFor(() -> shown(screen.findViewById(R.id.flDataEmpty)));
        assertEquals(0, whiteList().size());
    }

    @Test
    public void blackListKeepsItsNumbersApart() throws Exception {
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        add(screen, R.id.relAddBlackList, "5550199");
        // The black list screen uses the rvWhiteList id for its list too.
        RecyclerView list = screen.findViewById(R.id.rvWhiteList);
        waitFor(() -> shown(list) && list.getAdapter().getItemCount() == 1);
        assertEquals("5550199", blackList().get(0).getNumberPhone());
        // The white database stays empty, so the two lists do not share storage.
        assertEquals(0, whiteList().size());
    }
}
