package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;

import android.view.View;
import com.talvatec.ngr.R;
import org.junit.Test;

public class FaqsTest extends DashboardTest {

    @Test
    public void aTappedQuestionShowsItsAnswer() throws Exception {
        Faqs f = open("demo", "FAQs", Faqs.class);
        waitFor("the questions", () -> rows(f.recyclerView) == 3);
        assertEquals(View.GONE, f.faq_layout.getVisibility());
        assertEquals("How do I redeem points?", text(f.recyclerView, 1, R.id.title));
        View answer = row(f.recyclerView, 1).findViewById(R.id.answer);
        assertEquals(View.GONE, answer.getVisibility());
        row(f.recyclerView, 1).findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Open Redeem Points and enter a multiple of the amount shown.", text(f.recyclerView, 1, R.id.answer));
    }
}
