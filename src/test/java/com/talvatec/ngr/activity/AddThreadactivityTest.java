/*
 * Tests the thread screen reached by tapping a forum row: showing a thread and its answers,
 * posting an answer, paging a long thread, editing and deleting answers, choosing a best answer,
 * and being signed out when the session has ended. openThread opens the forum as a member, taps a
 * row, and waits until the title and the expected answer count are both in place. Later assertions
 * therefore never meet a half-filled screen.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.talvatec.ngr.R;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;

public class AddThreadactivityTest extends DashboardTest {
    /**
     * The two thread titles the demo forum shows at rows 1 and 0, as the tests below open them.
     */
    static final String MINE = "How fast are redeemed points paid?", THEIRS = "Best websites to browse?";

    /** Opens the forum as this member and taps the thread in this row. */
    private AddThreadactivity openThread(String user, int row, String title, int answers) throws Exception {
        row(forum(user, 2).getView().findViewById(R.id.recyclerView), row).findViewById(R.id.valuesLayout).performClick();
        AddThreadactivity a = follow(main, AddThreadactivity.class);
        // The wait needs both the title and exactly this many answer rows at once, since either
        // can be ready before the other.
        waitFor("the thread and its answers", () -> title.equals(a.tvAswerTitle.getText().toString()) && rows(a.recyclerView) == answers);
        return a;
    }

    private static View answer(AddThreadactivity a, int row, int id) {
        // Reads a view of one answer row by id, for the row's edit menu or best-answer control.
        return row(a.recyclerView, row).findViewById(id);
    }

    @Test
    public void showsAThreadAndPostsAnAnswer() throws Exception {
        AddThreadactivity a = openThread("demo", 1, MINE, 2);
        assertEquals("Demo Member", a.tvUsername.getText().toString());
        assertEquals("2 Comments", a.tvComments.getText().toString());
        assertEquals("Ivy Instant", text(a.recyclerView, 0, R.id.tvHeader));
        assertEquals("Mine came within a week.", text(a.recyclerView, 0, R.id.message));

        // An empty answer is refused with an error and no post. After text is set, idle(10) runs
        // before the second tap.
        a.postcomment.performClick();
        assertEquals("Enter Comments", a.etLeavecomment.getError().toString());
        a.etLeavecomment.setText("Paid in 5 days");
        idle(10);
        a.postcomment.performClick();
        // A successful post must raise both the list and the "N Comments" label from 2 to 3, put
        // the answer last at row 2, and clear the input.
        waitFor("the new answer", () -> rows(a.recyclerView) == 3 && "3 Comments".equals(a.tvComments.getText().toString()));
        assertEquals("Paid in 5 days", text(a.recyclerView, 2, R.id.message));
        assertEquals("", a.etLeavecomment.getText().toString());
    }

    @Test
    public void showsEveryPageOfALongThreadAndItsDescription() throws Exception {
        token = signIn("demo");
        String body = "<p>Paid 100% within #1 week</p>";
        // Seeds through the API one thread whose HTML body holds a percent sign and a hash, then
        // 24 answers; status 1 marks each success.
        assertEquals(1, MyFunctions.getApi().postthread(token, "Long thread", body).execute().body().getStatus());
        String id = MyFunctions.getApi().listallthreads(token, 1, "Long thread").execute().body().getThreadslist().get(0).getThreadid();
        for (int i = 1; i <= 24; i++) assertEquals(1, MyFunctions.getApi().postanswer(token, id, "Answer " + i).execute().body().getStatus());
        // The new thread comes first, so row 0 of a three-thread forum opens it.
        row(forum("demo", 3).getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.valuesLayout).performClick();
        AddThreadactivity a = follow(main, AddThreadactivity.class);
        // Rows 0, 10 and 23 must hold answers 1, 11 and 24, so every page is loaded in posting
        // order with none skipped or repeated.
        waitFor("all three pages of answers", () -> "Long thread".equals(a.tvAswerTitle.getText().toString()) && rows(a.recyclerView) == 24);
        assertEquals("Answer 1", text(a.recyclerView, 0, R.id.message));
        assertEquals("Answer 11", text(a.recyclerView, 10, R.id.message));
        assertEquals("Answer 24", text(a.recyclerView, 23, R.id.message));
        // The description must reach the web view unchanged, with its % and # kept, through
        // loadDataWithBaseURL.
        assertEquals(body, shadowOf(a.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anAnswerPostedAfterTheSessionEndedSignsOut() throws Exception {
        AddThreadactivity a = openThread("demo", 1, MINE, 2);
        // Ending the token on the server after the thread is open makes the next answer post meet
        // an ended session. The app must then open LoginScreen and store an empty Token, not the
        // fallback "x".
        server.accounts.logout(token);
        a.etLeavecomment.setText("Late answer");
        a.postcomment.performClick();
        waitForStart(LoginScreen.class);
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }

    @Test
    public void editsAndDeletesOwnAnswers() throws Exception {
        AddThreadactivity a = openThread("demo", 0, THEIRS, 1);
        // On the thread titled THEIRS, the thread's edit control and the answer's best-answer
        // control are hidden, while the answer's own edit menu still works.
        assertEquals(View.GONE, a.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, answer(a, 0, R.id.best_answer).getVisibility());
        answer(a, 0, R.id.edit).performClick();
        choose("Edit");
        // Edit opens a popup whose etTitle holds the answer text. Submitting it must update row 0
        // and close the popup.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        EditText text = popup.findViewById(R.id.etTitle);
        assertEquals("Check the points per second on each website card.", text.getText().toString());
        text.setText("Check each card.");
        popup.findViewById(R.id.btnSubmit).performClick();
        waitFor("the edited answer", () -> "Check each card.".equals(text(a.recyclerView, 0, R.id.message)));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        answer(a, 0, R.id.edit).performClick();
        // Delete asks for confirmation before the row goes and the label drops to "0 Comments".
        choose("Delete");
        confirm();
        waitFor("the answer removed", () -> rows(a.recyclerView) == 0 && "0 Comments".equals(a.tvComments.getText().toString()));
    }

    @Test
    public void theThreadsOwnerSetsTheBestAnswer() throws Exception {
        AddThreadactivity a = openThread("demo", 1, MINE, 2);
        // The resolved mark stays hidden until a best answer is set. After the tap, the label
        // reads "Best Answer" and resolved shows.
        assertEquals(View.GONE, a.resolved.getVisibility());
        TextView best = (TextView) answer(a, 0, R.id.best_answer);
        assertEquals(View.VISIBLE, best.getVisibility());
        assertEquals("Set Best Answer", best.getText().toString());
        best.performClick();
        waitFor("the best answer", () -> "Best Answer".equals(((TextView) answer(a, 0, R.id.best_answer)).getText().toString()));
        assertEquals(View.VISIBLE, a.resolved.getVisibility());
    }
}
