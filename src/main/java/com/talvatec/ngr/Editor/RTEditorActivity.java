/*
 * Lets the user write a thread with a title and a description, make selected description text bold
 * or italic, and post it to the server. The styled description is converted to HTML before it is
 * sent. saveCall builds the request, so a subclass can reuse the whole screen with a different
 * request. The token is read from shared preferences once in onCreate and goes with every request.
 * One shared callback handles the reply: on status 1 it closes the screen with RESULT_OK, on -1 it
 * sends the user to login, and otherwise it shows an alert.
 */
package com.talvatec.ngr.Editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.ThreadListResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RTEditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields have package visibility so RTEditorEditActivity can fill the two text fields
     * and reuse the progress bar and the token.
     */
    EditText etTitle, etDescription;
    Button btnBold, btnItalic, btnSubmit;
    ProgressBar loading;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rteditor);
        setTitle("New Thread");
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        btnBold = findViewById(R.id.btnBold);
        btnItalic = findViewById(R.id.btnItalic);
        btnSubmit = findViewById(R.id.btnSubmit);
        loading = findViewById(R.id.loading_bar);
        loading.setVisibility(View.GONE);
        // Falls back to an empty string when no token is stored, and that value is sent unchanged
        // with each request.
        token = MyFunctions.getSharedPrefs(this, "Token", "");
        btnBold.setOnClickListener(this);
        btnItalic.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBold:
                applyStyle(Typeface.BOLD);
                break;
            case R.id.btnItalic:
                applyStyle(Typeface.ITALIC);
                break;
            case R.id.btnSubmit:
                // The && short-circuits, so validateFields does not run while offline. The
                // progress bar then stays visible until saveCallback hides it.
                if (MyFunctions.isNetworkAvailable(this) && validateFields()) {
                    loading.setVisibility(View.VISIBLE);
                    // Html.toHtml turns the StyleSpans added by applyStyle into markup, so bold
                    // and italic text reach the server as HTML tags rather than plain text.
                    saveCall(etTitle.getText().toString(), Html.toHtml(etDescription.getText())).enqueue(saveCallback);
                }
                break;
        }
    }

    private void applyStyle(int style) {
        // The selection start can be larger than the end when the user selects backwards, so the
        // two ends are put in order. For example, start 10 and end 4 become the range 4 to 10.
        int start = Math.min(etDescription.getSelectionStart(), etDescription.getSelectionEnd());
        int end = Math.max(etDescription.getSelectionStart(), etDescription.getSelectionEnd());
        // A collapsed cursor (start == end) or no selection (-1) adds nothing.
        // SPAN_EXCLUSIVE_EXCLUSIVE means text typed at either edge of the range does not take on
        // the style.
        if (start >= 0 && start < end)
            etDescription.getText().setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns false at the first field that MyFunctions.isEditTextEmpty flags, checking the title
     * before the description.
     */
    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etTitle, "Title")) return false;
        if (MyFunctions.isEditTextEmpty(etDescription, "Description")) return false;
        return true;
    }

    /**
     * RTEditorEditActivity overrides this to send an update instead of a new post. Both versions
     * return a call that has not started yet; onClick enqueues it with saveCallback.
     */
    protected Call<ThreadListResponse> saveCall(String title, String description) {
        return MyFunctions.getApi().postthread(token, title, description);
    }

    /**
     * Clears the stored token and opens the login screen with flags that clear the task, so
     * pressing back cannot return to this screen.
     */
    protected void sessionExpired(String msg) {
        MyFunctions.toastShort(this, msg);
        MyFunctions.setSharedPrefs(this, "Token", "");
        startActivity(new Intent(this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * This one callback is used by both the new-thread and the edit flow, because both enqueue
     * whatever saveCall returns.
     */
    private final Callback<ThreadListResponse> saveCallback = new Callback<ThreadListResponse>() {
        @Override
        public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
            loading.setVisibility(View.GONE);
            // When there is no parsed body, only the progress bar is hidden. The screen stays open
            // and no message is shown.
            if (response.body() == null) return;
            if (response.body().getStatus() == 1) {
                MyFunctions.toastShort(RTEditorActivity.this, response.body().getMsg());
                // RESULT_OK tells the screen that started this one that a thread was saved.
                setResult(RESULT_OK);
                finish();
            } else if (response.body().getStatus() == -1) {
                sessionExpired(response.body().getMsg());
            } else {
                MyFunctions.toastAlert(RTEditorActivity.this, response.body().getMsg());
            }
        }

        @Override
        public void onFailure(Call<ThreadListResponse> call, Throwable t) {
            // A network failure only hides the progress bar. The user sees no message and can tap
            // submit again.
            loading.setVisibility(View.GONE);
        }
    };
}
