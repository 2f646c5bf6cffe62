/*
 * Builds all of its content in the constructor, so a caller only has to create the dialog and call
 * show.
 */
package com.talvatec.ngr.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ScrollView;
import android.widget.TextView;

// Shows a title and an HTML text (terms, privacy policy) in a scrollable dialog with OK.
public class TermsDialog extends AlertDialog {

    public TermsDialog(Context context, String title, String text, String extra) {
        super(context);
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px; the cast drops any fraction,
        // so 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        // Html.fromHtml turns tags into spans, and LinkMovementMethod makes any links in the text
        // tappable.
        textView.setText(Html.fromHtml(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        setTitle(title);
        setView(scrollView);
        // Passing a null listener means the OK button only closes the dialog.
        setButton(BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }
}
