/*
 * Shows one discussion thread and its answers, and lets the user post, edit, delete and mark the
 * best answer, as well as open the editor for the thread. The `subsid` extra selects the mode.
 * When it is empty, header values are read from shared preferences and the thread id comes from
 * the `threadid` preference. Otherwise the extra itself is used as the thread id. Answers are
 * loaded page by page into `answerslists`, which the inner adapter shares. After any change
 * succeeds, the paging fields are reset and the list and adapter are set to null, so the next
 * page-1 request rebuilds both.
 */
package com.talvatec.ngr.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatec.ngr.Editor.RTEditorEditActivity;
import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.MyBrowser;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.ThreadAnswerListResponse;
import com.talvatec.ngr.response_model.ThreadListResponse;
import com.talvatec.ngr.response_model.ThreadResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddThreadactivity extends BaseActivity {
    String values = "";
    int flag = 1;
    String subsid;
    /**
     * Header values read from shared preferences; only the branch for an empty `subsid` assigns
     * them.
     */
    String name,likes,date;
    /**
     * Becomes false when the editor is launched and true again in `onActivityResult` for request
     * code 2, so a second tap before the editor returns only shows a toast.
     */
    boolean buttonstatus=true;

    ImageView imageedit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_thread);
        ButterKnife.bind(this);
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        // An empty `subsid` means the screen reads thread details from preferences, and
        // `onBackPressed` uses the normal back behavior. A non-empty value makes it the thread id,
        // and back opens `Main2Activity` instead.
        subsid=getIntent().getStringExtra("subsid");
        resolved.setVisibility(View.GONE);
        if (subsid.equals(""))
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

            // Tints the arrow red with SRC_ATOP, so only the icon's opaque pixels are recolored;
            // this tinted copy replaces the plain indicator set on the line above.
            final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
            upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>View Thread</font>"));

            // RESULT_OK with the "v" extra is set up front, so the caller receives OK however this
            // screen is left, whether or not anything was changed.
            final Intent resultIntent = new Intent();

            resultIntent.putExtra("v", "hey");
            setResult(RESULT_OK, resultIntent);

            loading.setVisibility(View.GONE);
            imageedit= findViewById(R.id.edit);

            // Only the exact string "1" in the "edit" extra shows the edit icon for the thread;
            // any other value hides it.
            if (getIntent().getStringExtra("edit").equals("1"))
            {
                imageedit.setVisibility(View.VISIBLE);
            }else {
                imageedit.setVisibility(View.GONE);
            }

            imageedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 2 is the value `onActivityResult` checks to restore the button
                    // and refresh the thread after editing.
                    if(buttonstatus){
                        loading.setVisibility(View.VISIBLE);
                        Log.d("infffffffffffs", "called");
                        Log.e("dfd","kkk");
                        buttonstatus=false;
                        Intent i = new Intent(AddThreadactivity.this, RTEditorEditActivity.class);
                        startActivityForResult(i, 2);
                    }else {
                        MyFunctions.toastShort(AddThreadactivity.this,"Please Wait");

                    }

                }
            });
            // ORs the underline flag into the existing paint flags, so the other text flags are
            // kept.
            tvUsername.setPaintFlags(tvUsername.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            threadid = MyFunctions.getSharedPrefs(this, "threadid", "");
            threadtitle = MyFunctions.getSharedPrefs(this, "threadtitle", "");
            name = MyFunctions.getSharedPrefs(this, "threadname", "");
            likes="" + MyFunctions.getSharedPrefs(this, "threadlikes", "");
            date = MyFunctions.getSharedPrefs(this, "threaddate", "");

            loading.setVisibility(View.GONE);
            tvUsername.setText(name);
            tvDate.setText(date);
            tvComments.setText(likes+ " Comments");
            tvAswerTitle.setText(threadtitle);

            etLeavecomment.setFocusable(false);
            etLeavecomment.setFocusableInTouchMode(true);
            token = MyFunctions.getSharedPrefs(this, "Token", "");
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // With nested scrolling off, the list does not take part in nested scrolling, and
            // scroll gestures inside it go to an enclosing scrollable parent.
            recyclerView.setNestedScrollingEnabled(false);
            answerslists = new ArrayList<>();
            // The scroll listener is attached before the first load, so it is in place for the
            // first page that arrives.
            scrollFunction();
            // When offline, no request is made and the screen keeps the cached header with an
            // empty list. The two calls run in parallel, and either may finish first.
            if (MyFunctions.isNetworkAvailable(this)) {
                callGetcommentservice();
                callEditService();
            }



        }else {
            // Header text here comes only from the `getthreaddetail` response. Until it arrives,
            // the title and id both hold the `subsid` value and the comment count reads "
            // Comments".
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

            final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
            upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>View Thread</font>"));

            final Intent resultIntent = new Intent();

            resultIntent.putExtra("v", "hey");
            setResult(RESULT_OK, resultIntent);
            loading.setVisibility(View.GONE);
            tvUsername.setPaintFlags(tvUsername.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            threadid = subsid;
            threadtitle = subsid;

            loading.setVisibility(View.GONE);

            tvDate.setText(date);
            tvComments.setText(" Comments");

            etLeavecomment.setFocusable(false);
            etLeavecomment.setFocusableInTouchMode(true);
            token = MyFunctions.getSharedPrefs(this, "Token", "");
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            answerslists = new ArrayList<>();
            scrollFunction();
            if (MyFunctions.isNetworkAvailable(this)) {
                callGetcommentservice();
                callEditService();
            }


        }
    }

    /**
     * `threadid` is sent with every thread and answer request.
     */
    String threadid,threadtitle;
    /**
     * Total page count from the last successful page response. It stays 0 before the first one, so
     * scrolling cannot request page 2 until then.
     */
    int totalPages;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etLeavecomment)    EditText etLeavecomment;
    @BindView(R.id.postcomment)    Button postcomment;
    @BindView(R.id.resolved)    TextView resolved;
    LinearLayoutManager layoutManager;
    @BindView(R.id.loading_bar)    ProgressBar loading;
    @BindView(R.id.tvErrorView)    TextView tvErrorView;
    /**
     * The same list object the adapter reads, not a copy. Setting it and `adapter` to null forces
     * `callGetcommentservice` to create a fresh list and adapter.
     */
    List<ThreadAnswerListResponse.answerslist> answerslists;
    CommentListAdapter adapter;
    /**
     * One-based page to request next. It is overwritten with the server's `currentpageno` after
     * each successful load.
     */
    int currentPageNumber = 1;
    /**
     * Set by the scroll listener when it starts a load and cleared when a page request succeeds or
     * fails, so scrolling does not queue overlapping page requests.
     */
    private boolean isAlreadyLoading;
    @BindView(R.id.tvAswerTitle)
    TextView tvAswerTitle;
    @BindView(R.id.tvComments)    TextView tvComments;
    @BindView(R.id.tvDate)    TextView tvDate;
    @BindView(R.id.tvUsername)    TextView tvUsername;
    String message,token;
    @BindView(R.id.webView)    WebView webView;
    MyBrowser myBrowser;
    /**
     * The single answer-edit popup. Each edit menu tap replaces it, and the update callback
     * dismisses whichever one is current.
     */
    private PopupWindow popupWindow;

    /**
     * Loads the header from `getthreaddetail`. Only status 1 with a non-null thread updates the
     * count, author, title and description. Any other status, a null body or a failure leaves the
     * header as it was.
     */
    public void callEditService(){
        MyFunctions.getApi().getthreaddetail(token,threadid).enqueue(new Callback<ThreadResponse>() {
            @Override
            public void onResponse(Call<ThreadResponse> call, Response<ThreadResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body()!=null && response.body().getStatus()==1)
                {
                    if (response.body().getThread()!=null) {
                        tvComments.setText(response.body().getThread().getNoofanswers() + " Comments");
                        tvUsername.setText(response.body().getThread().getCreatedby());
                        String descriptionText="" + Html.fromHtml(response.body().getThread().getDescription());
                        String plainDescription = Html.fromHtml(descriptionText).toString();
                        // The title is passed through `Html.fromHtml`, so entities and simple tags
                        // in it show as styled text rather than raw markup.
                        tvAswerTitle.setText(Html.fromHtml(response.body().getThread().getTitle().toString()));
                        Log.e(response.body().getThread().getDescription(),"etgregr");
                        webView.setWebViewClient(new MyBrowser());
                        // A null base URL means relative links or image paths in the description
                        // have no base to resolve against. The description is shown as HTML with
                        // JavaScript turned off.
                        webView.loadDataWithBaseURL(null, response.body().getThread().getDescription(), "text/html", "UTF-8", null);
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                    }

                }
            }

            @Override
            public void onFailure(Call<ThreadResponse> call, Throwable t) {

            }
        });
    }
    /**
     * Bound to the post button. It does nothing when offline or when the comment box is empty. It
     * hides the keyboard before the request so the loading bar and refreshed list are visible.
     */
    @OnClick(R.id.postcomment)
    public void postComment() {
        if (!MyFunctions.isNetworkAvailable(this))
            return;
        if (!Validate())
            return;
        loading.setVisibility(View.VISIBLE);
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etLeavecomment.getWindowToken(), 0);
        callPostCommentService();
    }


    /**
     * Status 1 clears the box and rebuilds the header and page 1. Status -1 clears the stored
     * token and restarts at the login screen. Any other status shows the server message in the
     * error view.
     */
    private void callPostCommentService() {
        MyFunctions.getApi().postanswer(token,threadid,etLeavecomment.getText().toString()).enqueue(new Callback<ThreadListResponse>() {
            @Override
            public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        currentPageNumber = 1;
                        MAX_SCROLLING_LIMIT = 10;
                        // Nulling both makes the next page-1 response allocate a new list and
                        // attach a new adapter, replacing the old rows instead of appending to
                        // them.
                        answerslists = null;
                        adapter = null;
                        etLeavecomment.setText("");
                        tvErrorView.setVisibility(View.GONE);
                        MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());

                        // The header is reloaded as well, so the comment count reflects the new
                        // answer.
                        callEditService();
                        callGetcommentservice();

                    } else if (response.body().getStatus() == -1) {

                        MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(AddThreadactivity.this, "Token", "");
                        Intent intent = new Intent(AddThreadactivity.this, LoginScreen.class);
                        // CLEAR_TASK with NEW_TASK empties the whole back stack, so back from the
                        // login screen cannot return to this thread.
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        loading.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                        tvErrorView.setText("" + response.body().getMsg());
                    }
                }else {
                    loading.setVisibility(View.GONE);
                    // A null body shows the error view without setting new text, so it shows
                    // whatever text it last had.
                    tvErrorView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Threshold, in list positions, that the last visible position plus 2 must exceed before the
     * next page is requested. It grows by 10 on each trigger and is reset to 10 whenever the list
     * is rebuilt.
     */
    private int MAX_SCROLLING_LIMIT = 10;

    private void scrollFunction() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is -1 when the list is empty. Example: with the limit
                // at 10, position 8 gives 10, which is not more than 10; position 9 gives 11,
                // which triggers a load and raises the limit to 20, so the next trigger is at
                // position 19.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    visibleItemCount = visibleItemCount + 2;
                    if (visibleItemCount > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        // The limit is raised even when no further page exists, so repeated
                        // scrolling at the end of the list does not keep re-entering this branch.
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        if (recyclerView != null) {
                            // For example, with `totalPages` 3 and `currentPageNumber` 3 nothing
                            // is requested, while 3 and 2 requests page 3.
                            if (totalPages > currentPageNumber) {
                                currentPageNumber = currentPageNumber + 1;
                                callGetcommentservice();
                            }

                        }
                    }
                }
            }
        });


    }

    /**
     * Requests page `currentPageNumber` for `threadid`. On status 1, page 1 replaces the list and
     * later pages are appended. The adapter is created on the first load and notified on later
     * ones. A non-1 status or a null body shows "No results found".
     */
    private void callGetcommentservice() {
        MyFunctions.getApi().listallthreadanswers(token,threadid,""+currentPageNumber).enqueue(new Callback<ThreadAnswerListResponse>() {
            @Override
            public void onResponse(Call<ThreadAnswerListResponse> call, Response<ThreadAnswerListResponse> response) {

                loading.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        // The server sends both values as strings. `Integer.parseInt` throws
                        // NumberFormatException if either is not a plain integer.
                        totalPages=Integer.parseInt(response.body().getTotalpages());
                        currentPageNumber=Integer.parseInt(response.body().getCurrentpageno());


                        if (response.body().getAnswerslist()!=null){
                            if (answerslists==null)
                                answerslists=new ArrayList<>();
                            // Clearing on page 1 lets callers that keep the adapter, such as the
                            // answer update, refresh the list in place without duplicating rows.
                            if (currentPageNumber == 1)
                                answerslists.clear();
                            answerslists.addAll(response.body().getAnswerslist());


                            // After a reset, `adapter` is null, so a new adapter is attached to
                            // the `RecyclerView` here. Otherwise the existing one is told that its
                            // shared list changed.
                            if (adapter==null)
                            {
                                adapter=new CommentListAdapter(AddThreadactivity.this,answerslists);
                                recyclerView.setAdapter(adapter);
                            }
                            else
                                adapter.notifyDataSetChanged();
                        }else {
                            // Status 1 with no answer list shows the server's message.
                            tvErrorView.setVisibility(View.VISIBLE);
                            tvErrorView.setText("" + response.body().getMsg());
                        }
                    } else {
                        tvErrorView.setVisibility(View.VISIBLE);
                        tvErrorView.setText("No results found");
                    }
                } else {
                    tvErrorView.setVisibility(View.VISIBLE);
                    tvErrorView.setText("No results found");
                }

            }

            @Override
            public void onFailure(Call<ThreadAnswerListResponse> call, Throwable t) {
                isAlreadyLoading = false;
            }
        });
    }


    /**
     * The only check is that the comment box is not empty, done by `MyFunctions.isEditTextEmpty`
     * with the label "Comments".
     */
    public boolean Validate() {

        if (MyFunctions.isEditTextEmpty(etLeavecomment, "Comments"))
            return false;
        return true;


    }
    /**
     * A non-static inner class, so rows can reach the activity's `loading` bar, `resolved` label,
     * `popupWindow` and paging fields, and start the activity's request methods.
     */
    public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
        Context context;
        List<ThreadAnswerListResponse.answerslist> list;
        String token;

        /**
         * Keeps the caller's list by reference, so items added to `answerslists` appear after
         * `notifyDataSetChanged`.
         */
        public CommentListAdapter(Context context, List<ThreadAnswerListResponse.answerslist> answerslistList) {
            this.context = context;
            list = new ArrayList<>();
            this.list = answerslistList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_comments, parent, false);

            return (new ViewHolder(view));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The token is re-read from preferences on every bind and used by the like and update
            // requests started from this adapter.
            token = MyFunctions.getSharedPrefs(context, "Token", "");

            holder.tvTitle.setText(list.get(position).getAnsweredby());
            holder.tvDate.setText(list.get(position).getCreateddate());
            holder.message.setText(list.get(position).getAnswer());
            // Any bound row that is the best answer makes the activity-level `resolved` label
            // visible. Binding never hides it again.
            if (list.get(position).getIsbestanswer().equals("1")){
                resolved.setVisibility(View.VISIBLE);
            }

            if (list.get(position).getCanselectbestanswer().equals("1")){
                holder.best_answer.setVisibility(View.VISIBLE);
            }else {
                holder.best_answer.setVisibility(View.GONE);
            }

            // This overrides the visibility chosen just above. A best answer always shows the
            // "Best Answer" label even when the user cannot select one.
            if (list.get(position).getIsbestanswer().equals("1")){
                holder.best_answer.setVisibility(View.VISIBLE);
                holder.best_answer.setText("Best Answer");
                holder.best_answer.setOnClickListener(null);
            }
            if (list.get(position).getCanmodify().equals("1")){
                holder.edit.setVisibility(View.VISIBLE);
            }else {
                holder.edit.setVisibility(View.GONE);
            }
            list.get(position).getCanlike().equals("1");
            list.get(position).getCanlike().equals("2");

            // This replaces the null listener set above, but the click only acts when the label
            // reads "Set Best Answer", so a row labelled "Best Answer" does nothing when tapped.
            holder.best_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.best_answer.getText().toString().equals("Set Best Answer")){
                        loading.setVisibility(View.VISIBLE);
                        // The answer id string must be numeric; `Integer.parseInt` throws
                        // otherwise.
                        setAsbestAnswer(Integer.parseInt(list.get(position).getAnswerid()));
                    }


                }
            });
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Anchored to the row's edit icon. The menu offers editing in a popup or
                    // deleting after confirmation.
                    PopupMenu popup = new PopupMenu(context, holder.edit);
                    popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menuedit :
                                    // The popup is made 50 pixels narrower than the display, for
                                    // example 1030 on a 1080-pixel-wide screen.
                                    Display display = getWindowManager().getDefaultDisplay();
                                    Point size = new Point();
                                    display.getSize(size);
                                    int width = size.x;
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View popupView = inflater.inflate(R.layout.popup_comment_edit,
                                            (ViewGroup) findViewById(R.id.forget_password_popup_element));

                                    // The `true` argument makes the popup focusable, so its text
                                    // field can take keyboard input.
                                    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    popupWindow.setWidth(width - 50);
                                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                                    // Must run after `showAtLocation`, because the popup's window
                                    // views and their WindowManager layout params exist only once
                                    // it is shown.
                                    dimBehind(popupWindow);

                                    ImageView popup_close = popupView.findViewById(R.id.close);
                                    final EditText etTitle = popupView.findViewById(R.id.etTitle);
                                    Button btnSubmit = popupView.findViewById(R.id.btnSubmit);

                                    // Prefills the field with the current answer text, so the user
                                    // edits rather than retypes it.
                                    etTitle.setText(list.get(position).getAnswer());

                                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // When offline, or when the field is empty, the submit
                                            // tap does nothing and the popup stays open.
                                            if (MyFunctions.isNetworkAvailable(AddThreadactivity.this)) {
                                                if (MyFunctions.isEditTextEmpty(etTitle, "Title"))
                                                    return;
                                                loading.setVisibility(View.VISIBLE);
                                                callUpdateAnswerService(list.get(position).getAnswerid(), etTitle);
                                            }
                                        }
                                    });

                                    popup_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Closing only dismisses the popup; the list is not
                                            // reloaded.
                                            popupWindow.dismiss();

                                        }
                                    });

                                    break;
                                case R.id.menudelete :
                                    // Deletion is confirmed in a dialog first; the delete request
                                    // is sent only from its Ok button.
                                    callAlertDialog(list.get(position).getAnswerid());
                                    break;
                            }

                            // Returning true marks every menu click as handled.
                            return true;
                        }
                    });
                    popup.show();
                }
            });

        }


        // Dims the screen behind the given popup window.
        public void dimBehind(PopupWindow popupWindow) {
            // Walks up from the content view to the popup's window root, which carries
            // WindowManager.LayoutParams. The code expects one extra parent level on Android M and
            // later, and one more when the popup has a background.
            View container;
            if (popupWindow.getBackground() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    container = (View) popupWindow.getContentView().getParent();
                } else {
                    container = popupWindow.getContentView();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    container = (View) popupWindow.getContentView().getParent().getParent();
                } else {
                    container = (View) popupWindow.getContentView().getParent();
                }
            }

            Context context = popupWindow.getContentView().getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            // The flags field is assigned rather than ORed, so FLAG_DIM_BEHIND becomes the only
            // flag set on the popup's window. A `dimAmount` of 0.4 darkens the content behind it
            // by 40 percent.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.4f;
            // `updateViewLayout` applies the changed params to the already-shown popup window.
            wm.updateViewLayout(container, params);
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Sends a like status for one answer. On status 1, the old adapter is notified and the
         * list cleared, so rows vanish until the reloaded page 1 arrives with a new adapter. Any
         * other status only shows the server message.
         */
        public void callLikeservice(String answerid, int status) {
            MyFunctions.getApi().postanswerlike(token,answerid,status).enqueue(new Callback<ThreadListResponse>() {
                @Override
                public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            adapter.notifyDataSetChanged();
                            currentPageNumber = 1;
                            MAX_SCROLLING_LIMIT = 10;

                            answerslists.clear();
                            adapter = null;
                            MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                            callGetcommentservice();

                        } else {
                            MyFunctions.toastShort(AddThreadactivity.this,response.body().getMsg());
                        }
                    }
                }


                @Override
                public void onFailure(Call<ThreadListResponse> call, Throwable t) {

                }
            });

        }
        /**
         * Sends the edited text. On status 1 it reloads page 1 into the existing adapter, which
         * page 1 clears and refills, then closes the popup. Status -1 clears the token and
         * restarts at login. Any other status shows the message in an alert.
         */
        private void callUpdateAnswerService(String answerid, EditText etTitle) {

            Log.e("hiii",etTitle.getText().toString());
            MyFunctions.getApi().updateanswer(token,answerid,etTitle.getText().toString()).enqueue(new Callback<ThreadListResponse>() {
                @Override
                public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {

                    loading.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            currentPageNumber = 1;
                            MAX_SCROLLING_LIMIT = 10;
                            callGetcommentservice();
                            popupWindow.dismiss();
                  }

                        else if (response.body().getStatus() == -1) {

                            MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                            MyFunctions.setSharedPrefs(AddThreadactivity.this, "Token", "");
                            Intent intent = new Intent(AddThreadactivity.this, LoginScreen.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }

                        else
                            MyFunctions.toastAlert(AddThreadactivity.this, response.body().getMsg());
                    }


                }

                @Override
                public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                    t.printStackTrace();

                }
            });
        }
        /**
         * Caches the row's child views once per inflated row, so binding does not repeat
         * `findViewById` lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {



            ImageView edit,likeimage,likedimage,tup;

            TextView message, tvTitle, tvDate, best_answer;

            public ViewHolder(View v) {
                super(v);
                edit= v.findViewById(R.id.edit);
                message = v.findViewById(R.id.message);
                tvTitle = v.findViewById(R.id.tvHeader);
                tvDate = v.findViewById(R.id.tvDate);
                best_answer = v.findViewById(R.id.best_answer);
              }

        }
        }
    /**
     * The toolbar's up arrow goes through `onBackPressed`, so both launch modes share the same
     * exit logic. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * For a thread opened with a non-empty `subsid`, back closes this screen and opens
     * `Main2Activity` instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (subsid.equals(""))
        {
            super.onBackPressed();
        }else {
            finish();
            openActivity(Main2Activity.class, "");
        }

    }
    /**
     * Sends the answer id as a string. On status 1 it drops the list and adapter and reloads from
     * page 1, so every row is rebound and the `resolved` label can be re-evaluated. Any other
     * status only shows the server message.
     */
    public void setAsbestAnswer(int asbestanswer ) {
        MyFunctions.getApi().setbestanswer(token,""+asbestanswer).enqueue(new Callback<ThreadListResponse>() {
            @Override
            public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
                if (response.body()!=null)
                {
                    if(response.body().getStatus()==1)
                    {
                        adapter = null;
                        currentPageNumber = 1;
                        MAX_SCROLLING_LIMIT = 10;

                        answerslists=null;
                        adapter=null;
                        MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                        callGetcommentservice();

                    }else {
                        MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
  /**
   * The dialog cannot be cancelled by tapping outside it or pressing back, so the user must choose
   * Ok or Cancel.
   */
  private void callAlertDialog(final String answerid) {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(AddThreadactivity.this)
                .setTitle("Are you sure to delete this?")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                loading.setVisibility(View.VISIBLE);
                DeleteanswerService(answerid);

            }
        })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                loading.setVisibility(View.GONE);
                dialog.dismiss();
            }
        }).show();
        // `getButton` returns the button only after `show`, so the colors are set afterwards.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));
    }
    /**
     * Removes one answer. On status 1 it empties the current rows, reloads the header so the
     * comment count drops, and rebuilds the list from page 1. Any other status only shows the
     * server message.
     */
    public void DeleteanswerService(String answerid ) {
        MyFunctions.getApi().removeanswer(token,answerid).enqueue(new Callback<ThreadListResponse>() {
            @Override
            public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
                if (response.body()!=null)
                {
                    if(response.body().getStatus()==1)
                    {
                         adapter.notifyDataSetChanged();
                                    currentPageNumber = 1;
                                    MAX_SCROLLING_LIMIT = 10;

                                    answerslists.clear();
                                    adapter = null;
                                    MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                                     callEditService();
                                    callGetcommentservice();

                    }else {
                        MyFunctions.toastShort(AddThreadactivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Handles the thread editor's return. Request code 2 re-enables the edit icon and hides the
     * loading bar whatever the result. Only RESULT_OK also discards the list and adapter, resets
     * paging, and reloads the header and page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            buttonstatus=true;
            loading.setVisibility(View.GONE);
                if (resultCode == RESULT_OK) {
                // Clearing and notifying before nulling empties the rows on screen, so stale
                // answers are not shown while the reload is in progress.
                if (answerslists != null)
                    answerslists.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                answerslists = null;
                adapter = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                callEditService();
                callGetcommentservice();
            }
        }
    }
}
