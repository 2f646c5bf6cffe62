/*
 * Drives the new-thread editor end to end. One test starts from the forum's thread button, posts a
 * thread, and waits for the forum list to show it at the top. The other starts the editor directly
 * to check the title and description errors, and that bolding a selection reaches the stored
 * description as HTML. Both lean on the dashboard test base's helpers to open screens, pass on
 * results and wait on conditions.
 */
package com.talvatec.ngr.Editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.talvatec.ngr.R;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.left_sliding_items.Forum;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RTEditorActivityTest extends DashboardTest {

    @Test
    public void postsANewThreadAndTheForumReloads() throws Exception {
        Forum f = forum("demo", 2);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Two taps 10 apart: the assertion below requires the second to answer with a "Please
        // Wait" toast, and the editor is followed only after a further idle of 990.
        f.getView().findViewById(R.id.threadButton).performClick();
        idle(10);
        f.getView().findViewById(R.id.threadButton).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        idle(990);
        RTEditorActivity editor = follow(main, RTEditorActivity.class);
        editor.etTitle.setText("Payout times?");
        editor.etDescription.setText("Was anyone paid within a day?");
        editor.btnSubmit.performClick();
        waitFor("the post", editor::isFinishing);
        // RESULT_OK must already be set when giveResult hands the editor's result back to the
        // forum. The reload wait then expects the list to grow from 2 rows to 3, with the new
        // title at row 0.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        giveResult(editor);
        waitFor("the reload", () -> rows(list) == 3 && "Payout times?".equals(text(list, 0, R.id.tvTitle)));
    }

    @Test
    public void asksForATitleAndADescriptionAndKeepsTheFormatting() throws Exception {
        token = signIn("demo");
        RTEditorActivity editor = start(RTEditorActivity.class, new Intent());
        // The title is checked before the description: the description error only appears once the
        // title has text.
        editor.btnSubmit.performClick();
        assertEquals("Enter Title", editor.etTitle.getError().toString());
        editor.etTitle.setText("Formatting");
        editor.btnSubmit.performClick();
        assertEquals("Enter Description", editor.etDescription.getError().toString());
        editor.etDescription.setText("Bold words");
        // Selecting all before tapping bold makes the whole description bold, so the stored HTML
        // must wrap it in one <b> element.
        editor.etDescription.selectAll();
        editor.btnBold.performClick();
        editor.btnSubmit.performClick();
        waitFor("the post", editor::isFinishing);
        // The thread is found again through the API, searching page 1 by its title, and its detail
        // is read directly rather than through the UI.
        String id = MyFunctions.getApi().listallthreads(token, 1, "Formatting").execute().body().getThreadslist().get(0).getThreadid();
        assertTrue(MyFunctions.getApi().getthreaddetail(token, id).execute().body().getThread().getDescription().contains("<b>Bold words</b>"));
    }
}
