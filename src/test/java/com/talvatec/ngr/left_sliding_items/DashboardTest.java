package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.gcm.Main2Activity;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Screens reached from the dashboard: a signed-in member, Main2Activity started, a drawer item tapped. */
public abstract class DashboardTest extends AppTest {
    protected Main2Activity main;
    protected String token;
    private Activity asker;
    private Intent asked;

    protected Main2Activity dashboard(String user) {
        token = signIn(user);
        return main = start(Main2Activity.class, new Intent().putExtra("Name", ""));
    }

    /** Opens the dashboard and taps this item of the left drawer. */
    protected <F extends Fragment> F open(String user, String item, Class<F> cls) {
        dashboard(user).getSupportActionBar().getCustomView().findViewById(R.id.imgLeftMenu).performClick();
        idle(500);
        RecyclerView grid = main.findViewById(R.id.drawer_list_left);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (item.equals(((TextView) cell.findViewById(R.id.txtData)).getText().toString()))
                tap(grid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        }
        return shown(cls);
    }

    /** The fragment on top of the dashboard's content, which must be of this class. */
    protected <F extends Fragment> F shown(Class<F> cls) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(cls, f.getClass());
        return cls.cast(f);
    }

    /** Opens the forum as this member and waits for this many threads. */
    protected Forum forum(String user, int threads) throws InterruptedException {
        Forum f = open(user, "Forum", Forum.class);
        waitFor("the threads", () -> rows(f.recyclerView) == threads);
        return f;
    }

    /** Starts the activity the given one asked a result of last. */
    protected <A extends Activity> A follow(Activity from, Class<A> cls) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        asker = from;
        asked = r.intent;
        return start(cls, r.intent);
    }

    /** Waits until the app starts this activity (other starts are passed over). */
    protected void waitForStart(Class<?> cls) throws InterruptedException {
        waitFor(cls.getSimpleName(), () -> {
            for (Intent i; (i = nextStarted()) != null; )
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return true;
            return false;
        });
    }

    /** Hands the finished activity's result to the one that asked for it. */
    protected void giveResult(Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(asker).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** A pull ends in an animation that default graphics don't run, so the layout's listener is fired as it would be. */
    protected static void pullToRefresh(SwipeRefreshLayout s) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(s)).onRefresh();
    }

    protected static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, 100_000);
        idle(10);
    }

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row view at this adapter position, scrolled into sight. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle(10);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : text(d, android.R.id.message);
    }

    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    /** Picks the item with this title in the popup menu shown last. */
    protected void choose(String title) {
        ListView list = find((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++)
            if (title.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(null, i, 0);
        idle(10);
    }

    private static <V> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }
}
