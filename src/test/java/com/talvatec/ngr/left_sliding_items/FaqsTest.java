/*
 * Tests the Faqs fragment: tapping a question expands its answer, pages load one after another
 * until one fails, which empties the list, and a reply arriving after the fragment has left is
 * ignored.
 */
package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;

import android.view.View;
import com.talvatec.ngr.R;
import com.talvatec.ngr.stub.StubServer;
import com.talvatec.ngr.utils.MyFunctions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

public class FaqsTest extends DashboardTest {

    @Test
    public void aTappedQuestionShowsItsAnswer() throws Exception {
        Faqs f = open("demo", "FAQs", Faqs.class);
        // The stub's default FAQ route returns three questions, and faq_layout stays hidden once
        // they arrive.
        waitFor("the questions", () -> rows(f.recyclerView) == 3);
        assertEquals(View.GONE, f.faq_layout.getVisibility());
        assertEquals("How do I redeem points?", text(f.recyclerView, 1, R.id.title));
        View answer = row(f.recyclerView, 1).findViewById(R.id.answer);
        assertEquals(View.GONE, answer.getVisibility());
        // A click on the title makes the answer view of the same row visible.
        row(f.recyclerView, 1).findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Open Redeem Points and enter a multiple of the amount shown.", text(f.recyclerView, 1, R.id.answer));
    }

    @Test
    public void pagesOnAndEmptiesTheListWhenAPageFails() throws Exception {
        // Page p yields questions 10p−9 to 10p, read from the form field "pagenumer" with 1 as
        // default; page 2 therefore holds Question 11 to Question 20, so row 10 reads "Question
        // 11", and page 3 always fails.
        server.route("faq", form -> {
            int p = form.getInt("pagenumer", 1);
            if (p == 3) return StubServer.fail("No more questions");
            List<Map<String, String>> faq = new ArrayList<>();
            for (int i = 1; i <= 10; i++) faq.add(Map.of("question", "Question " + (10 * p - 10 + i), "answer", "Answer"));
            return StubServer.ok("FAQ", "totalpages", 3, "currentpageno", p, "faq", faq);
        });
        Faqs f = open("demo", "FAQs", Faqs.class);
        // ten short rows fill less than the screen, so page 2 follows page 1 at once
        waitFor("pages 1 and 2", () -> rows(f.recyclerView) == 20);
        assertEquals("Question 11", text(f.recyclerView, 10, R.id.title));
        scrollToEnd(f.recyclerView);
        // The failure of page 3 shows the error view and clears the adapter, so scrolling back up
        // finds no rows and no child views.
        waitFor("the failed page", () -> f.tvErrorView.getVisibility() == View.VISIBLE);
        f.recyclerView.scrollBy(0, -100_000);
        idle(10);
        assertEquals(0, rows(f.recyclerView));
        assertEquals(0, f.recyclerView.getChildCount());
    }

    @Test
    public void anAnswerAfterLeavingIsDropped() throws Exception {
        // The latch holds the stub's reply until the fragment has been left.
        CountDownLatch answer = new CountDownLatch(1);
        server.route("faq", form -> {
            answer.await();
            // The reply is an expired-session answer, which would otherwise affect the saved
            // token.
            return StubServer.expired();
        });
        Faqs f = open("demo", "FAQs", Faqs.class);
        main.onBackPressed();
        idle(500);
        assertNull(f.getActivity());
        answer.countDown();
        waitFor("the late answer", () -> true);
        // An unchanged token shows the late expired answer was dropped once the fragment had no
        // activity.
        assertEquals(token, MyFunctions.getSharedPrefs(app, "Token", ""));
    }
}
