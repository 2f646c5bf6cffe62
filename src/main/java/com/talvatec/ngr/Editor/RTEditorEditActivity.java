/*
 * Reuses the thread editor to change an existing thread. The thread id comes from shared
 * preferences, and the current title and description are fetched and placed in the inherited
 * fields. saveCall is overridden so submitting sends an update for that id. Styling, validation
 * and result handling all come from RTEditorActivity.
 */
package com.talvatec.ngr.Editor;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.talvatec.ngr.response_model.ThreadListResponse;
import com.talvatec.ngr.response_model.ThreadResponse;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RTEditorEditActivity extends RTEditorActivity {

    String threadid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run first, because it inflates the layout and sets up the
        // views and token used below. The later setTitle then replaces "New Thread".
        super.onCreate(savedInstanceState);
        setTitle("Edit Thread");
        // Falls back to an empty string when no id is stored, and that value is sent as is in both
        // the fetch and the update.
        threadid = MyFunctions.getSharedPrefs(this, "threadid", "");
        if (MyFunctions.isNetworkAvailable(this))
            loadThread();
    }

    private void loadThread() {
        loading.setVisibility(View.VISIBLE);
        // Uses an anonymous callback of its own, because the reply type differs from the save
        // reply handled by the inherited callback.
        MyFunctions.getApi().getthreaddetail(token, threadid).enqueue(new Callback<ThreadResponse>() {
            @Override
            public void onResponse(Call<ThreadResponse> call, Response<ThreadResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() == null) return;
                if (response.body().getStatus() == 1 && response.body().getThread() != null) {
                    ThreadResponse.thread thread = response.body().getThread();
                    if (thread.getTitle() != null)
                        etTitle.setText(Html.fromHtml(thread.getTitle()).toString());
                    if (thread.getDescription() != null)
                        etDescription.setText(Html.fromHtml(thread.getDescription()));
                } else if (response.body().getStatus() == -1) {
                    // Status -1 uses the inherited handler, which clears the token and restarts at
                    // the login screen.
                    sessionExpired(response.body().getMsg());
                } else {
                    MyFunctions.toastAlert(RTEditorEditActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ThreadResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected Call<ThreadListResponse> saveCall(String title, String description) {
        // Sends the same title and HTML description as a new post, plus the thread id read in
        // onCreate.
        return MyFunctions.getApi().updatethread(token, threadid, title, description);
    }
}
