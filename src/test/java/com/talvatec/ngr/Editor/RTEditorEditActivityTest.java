/*
 * Edits the thread titled MINE from two entry points, the forum row's menu and the thread view's
 * edit button. After the editor finishes, each caller must show the new title. The shared edit
 * helper first waits until the editor holds the thread's current title and description, then
 * changes only the title and submits.
 */
package com.talvatec.ngr.Editor;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.AddThreadactivity;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.left_sliding_items.Forum;
import org.junit.Test;

public class RTEditorEditActivityTest extends DashboardTest {
    static final String MINE = "How fast are redeemed points paid?";

    private void edit(RTEditorEditActivity editor, String title) throws Exception {
        // The editor fills its fields after it opens, so the title is waited for before the
        // description is compared; trim allows for surrounding whitespace in the loaded text.
        waitFor("the thread", () -> MINE.equals(editor.etTitle.getText().toString()));
        assertEquals("I redeemed 500 points yesterday. How long does it take?", editor.etDescription.getText().toString().trim());
        editor.etTitle.setText(title);
        editor.btnSubmit.performClick();
        waitFor("the update", editor::isFinishing);
        // giveResult hands the finished editor's result to whichever activity started it, and each
        // caller then waits for its own view to reload.
        giveResult(editor);
    }

    @Test
    public void editsFromTheForumMenu() throws Exception {
        Forum f = forum("demo", 2);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        row(list, 1).findViewById(R.id.edit).performClick();
        // The idle of 2000 gives the chosen Edit action time to start the editor before it is
        // followed.
        choose("Edit");
        idle(2000);
        edit(follow(main, RTEditorEditActivity.class), "When are points paid?");
        waitFor("the reload", () -> "When are points paid?".equals(text(list, 1, R.id.tvTitle)));
    }

    @Test
    public void editsFromTheThreadView() throws Exception {
        Forum f = forum("demo", 2);
        row(f.getView().findViewById(R.id.recyclerView), 1).findViewById(R.id.valuesLayout).performClick();
        AddThreadactivity thread = follow(main, AddThreadactivity.class);
        thread.findViewById(R.id.edit).performClick();
        edit(follow(thread, RTEditorEditActivity.class), "When are points paid?");
        // In the thread view the new title must appear in tvAswerTitle, not in a list row.
        waitFor("the reload", () -> "When are points paid?".equals(((TextView) thread.findViewById(R.id.tvAswerTitle)).getText().toString()));
    }
}
