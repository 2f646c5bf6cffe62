/*
 * Shows a paged, searchable list of forum threads fetched from a remote API, and lets the user
 * open, create, edit or delete a thread. onCreateView reads the stored token, loads the first
 * page, then wires the search watcher and the swipe-refresh and scroll-paging listeners. Every
 * reload (search, refresh, paging, delete, returning from another screen) goes through
 * callThreadService, which appends to or replaces the shared threadslist and attaches the inner
 * adapter on the first successful response. The adapter reads that same list and writes the chosen
 * thread's details to shared preferences before starting another screen. The two button flags
 * block repeat taps until onActivityResult or a row tap clears them.
 */
package com.talvatec.ngr.left_sliding_items;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatec.ngr.Editor.RTEditorActivity;
import com.talvatec.ngr.Editor.RTEditorEditActivity;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.AddThreadactivity;
import com.talvatec.ngr.adapter.MyBrowser;
import com.talvatec.ngr.response_model.ThreadListResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forum extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.tvErrorView)
    TextView tvErrorView;
    @BindView(R.id.tvAutocomplete)
    AutoCompleteTextView tvAutocomplete;
    @BindView(R.id.threadButton)
    TextView threadButton;
    /**
     * Created by callThreadService on the first successful response. It is set to null whenever
     * the list restarts, so the next response attaches a fresh adapter instead of notifying the
     * old one.
     */
    ListallThreadsAdapterr threadsAdapter;
    /**
     * The adapter holds this same list object, so rows added here appear once notifyDataSetChanged
     * runs. Refresh and delete set it to null, and callThreadService creates a new one when it
     * does.
     */
    List<ThreadListResponse.threadslist> threadslist = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    String token;
    /**
     * Sent as the search filter with every page request. It starts empty and is replaced by the
     * search box text on each change.
     */
    String searchKey = "";
    /**
     * Page number to request, starting at 1. After each successful response it is overwritten with
     * the page number the server reports.
     */
    int currentPageNumber = 1;
    String categoryId;
    /**
     * True while a list request is in flight, and also after the scroll listener fires. Each
     * response or failure resets it. While it is true, the scroll listener requests no further
     * page.
     */
    private boolean isAlreadyLoading;
    /**
     * Page count from the last successful response. Paging stops once currentPageNumber reaches
     * it.
     */
    int totalPages;
    /**
     * Row position that triggers the next page. It rises by 10 each time scrolling crosses it and
     * goes back to 10 whenever the list restarts from page 1.
     */
    private int MAX_SCROLLING_LIMIT = 10;
    int threads = 0;
    /**
     * One request code is shared by the create, open and edit screens, so onActivityResult handles
     * all three the same way.
     */
    int threadRequestCode = 2;
    int flag = 1;
    /**
     * Cleared by a tap on the new-thread button and set again on a row tap or in onActivityResult.
     * buttonstatusedit does the same for the edit menu item.
     */
    boolean buttonstatus = true;
    boolean buttonstatusedit = true;

    /**
     * Takes no arguments. All state comes from shared preferences and the server once the view is
     * created.
     */
    public static Forum newInstance() {
        Forum savedFragment = new Forum();
        return savedFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_recyclerview3, container, false);
        // Must run before any bound view below is touched, because the fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        NotificationManager notificationManager = (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification with id 1 whenever the forum is opened.
        notificationManager.cancel(1);




        categoryId = MyFunctions.getSharedPrefs(getActivity(), "CategoryId", "");
        // Both values default to empty when nothing is stored. The token is sent with every list
        // and delete request.
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        loading.setVisibility(View.GONE);

        // The first load is skipped without a network. The list then stays empty until a search,
        // refresh or activity result triggers a request.
        if (MyFunctions.isNetworkAvailable(getActivity())) {
            callThreadService(1);
        }
        search();
        scrollFunction();
        return view;
    }

    public void search() {

        // Each text change resets paging, empties the visible rows and drops the adapter. It then
        // requests page 1 in mode 0, so the response replaces rather than extends the list.
        tvAutocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKey = tvAutocomplete.getText().toString();
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                if (threadslist != null) {
                    threadslist.clear();
                    // The adapter is notified before it is dropped so that the old rows disappear
                    // at once instead of waiting for the response.
                    if (threadsAdapter != null) threadsAdapter.notifyDataSetChanged();
                }
                threadsAdapter = null;
                callThreadService(0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.threadButton)
    public void thread() {


        // Shows the spinner and starts the rich-text editor for a new thread after one second.
        // Until a result returns, further taps only show a toast.
        if (buttonstatus) {
            loading.setVisibility(View.VISIBLE);
            buttonstatus = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    Intent intent = new Intent(getActivity(), RTEditorActivity.class);
                    // The result comes back to onActivityResult under threadRequestCode, which
                    // re-enables this button.
                    startActivityForResult(intent, threadRequestCode);
                }
            }, 1000);
        } else {
            MyFunctions.toastShort(getActivity(), "Please Wait");
        }

    }


    private void scrollFunction() {

        //implement Swipe Refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nulling the list and adapter makes callThreadService rebuild both, so appending
                // in mode 1 starts from an empty list. The refresh indicator is hidden at once,
                // and the progress bar shows progress instead.
                threadslist = null;
                threadsAdapter = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                swipeRefreshLayout.setRefreshing(false);
                callThreadService(1);
            }
        });

        //implement paging
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is driven by the last visible row position, not by reaching the very end
                // of the list.
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    // Example: with 10 rows loaded, position 9 gives 9 + 2 = 11 > 10. That
                    // requests page 2 and raises the limit to 20.
                    if (lastVisibleItem + 2 > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        // When no page remains, the flag stays true with no request made, so later
                        // scrolls do nothing until some other request's response clears it.
                        if (recyclerView != null && ((totalPages > currentPageNumber))) {
                            currentPageNumber += 1;
                            callThreadService(1);
                        }
                    }
                }
            }
        });
    }

    //service call
    private void callThreadService(final int mode) {
        // Mode 0 replaces the current rows with the response and mode 1 appends to them. The error
        // text is preset so that an empty result shows this message unless the server sends its
        // own.
        loading.setVisibility(View.VISIBLE);
        tvErrorView.setText("Threads  not available");
        isAlreadyLoading = true;
        // The token, page and search key are read when the call is made, so a search typed
        // mid-request only affects the next call.
        MyFunctions.getApi().listallthreads(token, currentPageNumber, searchKey).enqueue(new Callback<ThreadListResponse>() {
            @Override
            public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
                loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // The spinner and flag are reset before this check. The check stops the work that
                // follows, which needs the activity, once the fragment is detached.
                if (getActivity() == null) return;
                if (response.body() != null) {

                    // Status 1 means success, and -1 clears the stored token and restarts at the
                    // login screen on a fresh task. Any other status shows the server's message.
                    if (response.body().getStatus() == 1) {
                        if (response.body().getThreadslist() != null) {
                            // The server returns page numbers as strings. A value that is not a
                            // number throws NumberFormatException here.
                            totalPages = Integer.parseInt(response.body().getTotalpages());
                            currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                            // Needed after a refresh or delete has set the list to null.
                            if (threadslist == null) {
                                threadslist = new ArrayList<>();
                            }
                            if (mode == 0) {
                                threadslist.clear();
                                tvErrorView.setVisibility(View.GONE);
                            }
                            threadslist.addAll(response.body().getThreadslist());

                            // The first response after a reset attaches a new adapter over
                            // threadslist. Later responses only notify the existing adapter.
                            if (threadsAdapter == null) {
                                threadsAdapter = new ListallThreadsAdapterr(getActivity(), threadslist);
                                recyclerView.setAdapter(threadsAdapter);
                            } else {
                                threadsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            loading.setVisibility(View.GONE);
                            tvErrorView.setVisibility(View.VISIBLE);
                        }

                    } else if (response.body().getStatus() == -1) {
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                        startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        // In replace mode, a failed search empties the list so stale rows are not
                        // shown beside the server's message.
                        if (mode == 0 && threadslist != null) {
                            threadslist.clear();
                            if (threadsAdapter != null) threadsAdapter.notifyDataSetChanged();
                        }
                        loading.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                        tvErrorView.setText(response.body().getMsg());
                    }
                } else {
                    // A response without a body only reveals the error view, which keeps the
                    // preset text.
                    tvErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                tvErrorView.setVisibility(View.VISIBLE);
                // Clearing the flag here lets a later scroll try the next page again.
                isAlreadyLoading = false;
                t.printStackTrace();
            }
        });

    }


    //adapter
    public class ListallThreadsAdapterr extends RecyclerView.Adapter<ListallThreadsAdapterr.ViewHolder> {
        Context context;
        List<ThreadListResponse.threadslist> threadlist;
        String token;
        Dialog dialog;
        EditText eDescription;
        EditText etTitle;

        public ListallThreadsAdapterr(Context context, List<ThreadListResponse.threadslist> threadItems) {
            this.context = context;
            threadlist = new ArrayList<>();
            // Keeps the caller's list object itself, so rows the fragment adds or clears later
            // show up on the next notify.
            this.threadlist = threadItems;

        }

        @Override
        public ListallThreadsAdapterr.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.listallthreads2, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // The token is read again on every bind. callDeleteService uses this copy.
            token = MyFunctions.getSharedPrefs(context, "Token", "");
            holder.tvTitle.setText(Html.fromHtml(threadlist.get(position).getTitle().toString().trim()));
            holder.tvUsername.setText(" " + threadlist.get(position).getCreatedby());
            holder.duration.setText(" " + threadlist.get(position).getCreateddate());
            holder.views.setText(threadlist.get(position).getNoofanswers() + " Comments");

            // The title is HTML-decoded twice, and concatenating each result with "" reduces it to
            // plain text. That text is loaded without a base URL and with JavaScript off.
            String datatoLoad = Html.fromHtml("" + Html.fromHtml(threadlist.get(position).getTitle())) + "";
            holder.webView.setWebViewClient(new MyBrowser());
            holder.webView.loadDataWithBaseURL(null, datatoLoad, "text/html", "UTF-8", null);
            holder.webView.getSettings().setLoadsImagesAutomatically(true);
            holder.webView.getSettings().setJavaScriptEnabled(false);
            holder.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            holder.valuesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A row tap re-enables both buttons, stores this thread's details under fixed
                    // preference keys, and opens AddThreadactivity. The thread's modify flag is
                    // passed as the "edit" extra.
                    buttonstatus = true;
                    buttonstatusedit = true;


                    MyFunctions.setSharedPrefs(context, "threadtitle", threadlist.get(position).getTitle());
                    MyFunctions.setSharedPrefs(context, "threadid", threadlist.get(position).getThreadid());
                    MyFunctions.setSharedPrefs(context, "threadname", threadlist.get(position).getCreatedby());
                    MyFunctions.setSharedPrefs(context, "threaddate", threadlist.get(position).getCreateddate());
                    MyFunctions.setSharedPrefs(context, "threadlikes", threadlist.get(position).getNoofanswers() + "");


                    Intent intent = new Intent(context, AddThreadactivity.class);
                    intent.putExtra("subsid", "");
                    intent.putExtra("edit", threadlist.get(position).getCanmodify());
                    startActivityForResult(intent, threadRequestCode);


                }
            });


            // The edit icon appears only when the server marks the thread as modifiable with "1".
            if (threadlist.get(position).getCanmodify().equals("1")) {
                holder.edit.setVisibility(View.VISIBLE);
            } else {
                holder.edit.setVisibility(View.GONE);
            }

            flag = 0;

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup offers edit and delete. Edit stores the thread id and opens the
                    // edit editor after two seconds, guarded by buttonstatusedit. Delete asks for
                    // confirmation only when a network is available.
                    PopupMenu popup = new PopupMenu(context, holder.edit);
                    popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menuedit:

                                    if (buttonstatusedit) {
                                        MyFunctions.setSharedPrefs(context, "threadid", threadlist.get(position).getThreadid());
                                        loading.setVisibility(View.VISIBLE);
                                        Log.d("infffffffffffs", "called");
                                        Log.e("dfd", "kkk");
                                        buttonstatusedit = false;

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(getActivity(), RTEditorEditActivity.class);
                                                startActivityForResult(intent, threadRequestCode);
                                            }
                                        }, 2000);

                                    } else {

                                        MyFunctions.toastShort(getActivity(), "Please Wait");
                                    }
                                    break;

                                case R.id.menudelete:

                                    if (MyFunctions.isNetworkAvailable(getActivity()))
                                        callAlertDialog(position);
                                    break;
                            }
                            // Returning true marks the menu click as handled for both items and
                            // for any other item.
                            return true;
                        }
                    });
                    popup.show();
                }
            });

        }

        //confirmation dialog before deleting a thread
        private void callAlertDialog(final int position) {
            // Making the dialog non-cancelable means back and outside taps do nothing, so the user
            // must press one of the two buttons.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Are you sure to delete  this?")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The spinner shown here is hidden only when the list reload after a
                            // successful delete gets its answer.
                            loading.setVisibility(View.VISIBLE);
                            //delete service
                            callDeleteService(position);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            // The buttons are coloured after show(), because an AlertDialog creates its buttons
            // only once it is shown.
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(getResources().getColor(R.color.red));
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.green));
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it follows every change the fragment makes to
            // threadslist.
            return threadlist.size();
        }

        /**
         * Looks up each row's views once, when the row is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout valuesLayout;
            TextView tvTitle, tvUsername, views, duration;
            ImageView edit;
            WebView webView;

            public ViewHolder(View itemView) {
                super(itemView);
                valuesLayout = itemView.findViewById(R.id.valuesLayout);
                tvUsername = itemView.findViewById(R.id.username);
                duration = itemView.findViewById(R.id.tvDuration);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                views = itemView.findViewById(R.id.tv);
                edit = itemView.findViewById(R.id.edit);
                webView = itemView.findViewById(R.id.webView);
            }
        }


        /**
         * With status 1, the delete clears the rows, resets paging and reloads page 1 with a new
         * list and adapter. Other statuses only show the server's message, and a missing body or a
         * failure changes nothing on screen.
         */
        private void callDeleteService(final int position) {

            MyFunctions.getApi().removethread(token, threadlist.get(position).getThreadid()).enqueue(new Callback<ThreadListResponse>() {
                @Override
                public void onResponse(Call<ThreadListResponse> call, Response<ThreadListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            MyFunctions.toastShort(context, response.body().getMsg());
                            threadlist.clear();
                            notifyDataSetChanged();
                            threadslist = null;
                            threadsAdapter = null;
                            currentPageNumber = 1;
                            MAX_SCROLLING_LIMIT = 10;
                            callThreadService(1);
                        } else {
                            MyFunctions.toastShort(context, response.body().getMsg());
                        }
                    }

                }

                @Override
                public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }

    }


    /**
     * Any return from the create, open or edit screens re-enables both buttons and hides the
     * spinner. Only RESULT_OK reloads page 1 in replace mode, keeping the current search key and
     * adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == threadRequestCode) {
            buttonstatus = true;
            buttonstatusedit = true;
            Log.e("testing", "jhdaus");
            loading.setVisibility(View.GONE);
            if (resultCode == Activity.RESULT_OK) {
                Log.e("testingk", "jhdaus");
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                callThreadService(0);
            }
        }
    }


}
