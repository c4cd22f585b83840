package com.mitera.recordernew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.databases.BlackListDatabase;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.databases.WhiteListDatabase;
import com.mitera.recordernew.models.RecordedCallItem;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * What the tests share: database work off the main thread (as the screens do it), waiting for the
 * app's own threads, and reaching rows and dialogs as a user sees them.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds, giving the app's threads real time. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits, without running the main looper, until an app thread has posted work to it, then
     * gives that thread time to go on as it would.
     */
    public static void waitForPost() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing posted in 10 s");
            }
            Thread.sleep(5);
        }
        Thread.sleep(200);
    }

    /** The databases are one instance per process; each test gets a new application, so new ones. */
    public static void closeDatabases() throws Exception {
        for (Class<?> type : new Class<?>[]{RecordedCallDatabase.class, WhiteListDatabase.class, BlackListDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static RecordedCallItem insertCall(String name, String number, int callType, String endTime, int duration,
                                              String file) throws Exception {
        RecordedCallItem item = new RecordedCallItem();
        item.setCallerName(name);
        item.setNumberPhone(number);
        item.setCallType(callType);
        item.setEndTime(endTime);
        item.setDuration(duration);
        item.setRecordedFileName(file);
        offMain(() -> {
            RecordedCallDatabase.getInstance(RuntimeEnvironment.getApplication()).getRecordedCallItemDao().insert(item);
            return null;
        });
        return offMain(() -> RecordedCallDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getRecordedCallItemDao().getAllRecordedCallItems()).stream()
                .filter(i -> number.equals(i.getNumberPhone())).findFirst().get();
    }

    /** The row's view at an adapter position, laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) throws Exception {
        waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** A finger put down at the screen's left edge and drawn across most of it. */
    public static void swipeFromEdge(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, decor.getWidth() * 0.4f, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, decor.getWidth() * 0.8f, y, 0));
    }
}
