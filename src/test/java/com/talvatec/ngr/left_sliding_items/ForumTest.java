/*
 * Tests the Forum fragment against the stub server's threads: listing, own-thread menus, search,
 * deletion, paging of ten per page, pull to refresh, and a delete whose reload fails.
 */
package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;

import android.view.View;
import com.talvatec.ngr.R;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForumTest extends DashboardTest {
    /**
     * The stub starts with these two threads: MINE belongs to the demo member, THEIRS to another
     * member.
     */
    static final String MINE = "How fast are redeemed points paid?", THEIRS = "Best websites to browse?";

    @Test
    public void listsSearchesAndDeletesOwnThreads() throws Exception {
        Forum f = forum("demo", 2);
        assertEquals(THEIRS, text(f.recyclerView, 0, R.id.tvTitle));
        // The author name is shown with a leading space.
        assertEquals(" Ivy Instant", text(f.recyclerView, 0, R.id.username));
        assertEquals("1 Comments", text(f.recyclerView, 0, R.id.tv));
        // The edit menu button shows only on the member's own thread.
        assertEquals(View.GONE, row(f.recyclerView, 0).findViewById(R.id.edit).getVisibility());
        assertEquals(View.VISIBLE, row(f.recyclerView, 1).findViewById(R.id.edit).getVisibility());

        // Text typed into the search field reloads the list; "redeemed" matches only MINE.
        f.tvAutocomplete.setText("redeemed");
        waitFor("the search", () -> rows(f.recyclerView) == 1);
        assertEquals(MINE, text(f.recyclerView, 0, R.id.tvTitle));

        row(f.recyclerView, 0).findViewById(R.id.edit).performClick();
        choose("Delete");
        confirm();
        // After deletion the list reloads with the search still set, so no thread matches and the
        // error view shows.
        waitFor("the reload", () -> "Thread removed successfully".equals(ShadowToast.getTextOfLatestToast()) && rows(f.recyclerView) == 0
                && f.tvErrorView.getVisibility() == View.VISIBLE);
        assertEquals("Threads  not available", f.tvErrorView.getText().toString());
        f.tvAutocomplete.setText("");
        waitFor("the other thread", () -> rows(f.recyclerView) == 1 && THEIRS.equals(text(f.recyclerView, 0, R.id.tvTitle)));
    }

    @Test
    public void pagesSearchesFromTheFirstPageAndRefreshes() throws Exception {
        token = signIn("demo");
        // Eleven new threads plus the two defaults make 13, and the newest comes first, so page 1
        // starts with Thread 11.
        for (int i = 1; i <= 11; i++) assertEquals(1, MyFunctions.getApi().postthread(token, "Thread " + i, "<p>Body</p>").execute().body().getStatus());
        Forum f = open("demo", "Forum", Forum.class);
        waitFor("page 1", () -> rows(f.recyclerView) == 10);
        assertEquals("Thread 11", text(f.recyclerView, 0, R.id.tvTitle));
        scrollToEnd(f.recyclerView);
        // Page 2 adds the remaining 3 threads, leaving the oldest, MINE, at position 12.
        waitFor("page 2", () -> rows(f.recyclerView) == 13);
        assertEquals(MINE, text(f.recyclerView, 12, R.id.tvTitle));
        f.tvAutocomplete.setText("Thread 1");
        f.recyclerView.scrollBy(0, -100_000);
        // "Thread 1" matches Thread 1, Thread 10 and Thread 11, and the search loads from page 1
        // although the list had reached page 2.
        waitFor("the search from page 1", () -> rows(f.recyclerView) == 3);
        f.tvAutocomplete.setText("");
        waitFor("all threads", () -> rows(f.recyclerView) == 10);

        assertEquals(1, MyFunctions.getApi().postthread(token, "Thread 12", "<p>Body</p>").execute().body().getStatus());
        // A refresh reloads page 1, so the thread posted after opening now heads the list.
        pullToRefresh(f.swipeRefreshLayout);
        waitFor("the refreshed list", () -> rows(f.recyclerView) == 10 && "Thread 12".equals(text(f.recyclerView, 0, R.id.tvTitle)));

        // a delete whose reload fails leaves an empty list that can still be scrolled
        row(f.recyclerView, 0).findViewById(R.id.edit).performClick();
        choose("Delete");
        // Breaking the listing route makes the reload after deletion fail while the delete itself
        // still succeeds.
        breakRoute("listallthreads");
        confirm();
        waitFor("the failed reload", () -> "Thread removed successfully".equals(ShadowToast.getTextOfLatestToast())
                && f.tvErrorView.getVisibility() == View.VISIBLE);
        f.recyclerView.scrollBy(0, 100_000);
        idle(10);
        // Scrolling the empty list to its end loads no further rows.
        assertEquals(0, rows(f.recyclerView));
    }
}
