/*
 * Shows the signed-in user's redeemed-points history as a paged list, and opens the details of one
 * redemption in a bottom sheet. onCreate reads the stored token and requests the first page.
 * Scrolling requests further pages, and a swipe resets paging state and reloads from page 1. Each
 * page response is added to historyArray, which the inner adapter holds by reference, so
 * notifyDataSetChanged is enough to show new rows. Tapping a row's "more" view opens the sheet,
 * looks up its views into activity fields, and then requests the details that fill them.
 */
package com.talvatec.ngr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.RedeemHistoryResponse;
import com.talvatec.ngr.response_model.RedeemdetailsResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemPointsHistory extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loading_bar)
    ProgressBar loading;

    @BindView(R.id.tvErrorView)
    TextView tvErrorView;

    /**
     * Session token read from shared preferences in onCreate and sent with both the list request
     * and the detail request.
     */
    String token;
    BottomSheetDialog bottomdialog;

    /**
     * Page count from the last successful list response; scrolling requests another page only
     * while currentPageNumber is below it.
     */
    int totalPages;

    LinearLayoutManager layoutManager;
    /**
     * Stays null until the first successful response after start or refresh, which tells the
     * callback to build the adapter and attach it.
     */
    RedeemPointsHistoryAdapter adap;

    /**
     * The same list instance the adapter reads from. It is replaced only on refresh, and adap is
     * cleared at the same time so that a new adapter gets the new list.
     */
    List<RedeemHistoryResponse.HistoryBean> historyArray = new ArrayList<>();

    /**
     * Views of the most recently opened detail sheet. showRedeemDetails assigns them and
     * callGetRedeemDetails writes to them, so they are null until a sheet has been opened.
     */
    TextView member_code, user_name, email, mob_no, alt_mob_no, dob, gender, address, city, coup_code, state, pincode;

    String searchKey = "";
    String fromDate = "";
    String toDate = "";
    /**
     * Sent as the third parameter of the list request; a refresh resets it to empty.
     */
    String noofdays = "";

    /**
     * True while a list request is in flight, so scroll events do not start a second one.
     */
    private boolean isAlreadyLoading;
    /**
     * Row threshold for loading the next page. When the last visible position plus 2 passes it, a
     * request is made and the threshold grows by 10.
     */
    private int MAX_SCROLLING_LIMIT = 10;


    /**
     * Page to request next; each response overwrites it with the page number the server reports.
     */
    int currentPageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_points_history);
        ButterKnife.bind(this);

        super.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        // Replaces the indicator set on the line above with the same arrow, tinted red through
        // SRC_ATOP.
        Drawable backArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        backArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        super.getSupportActionBar().setHomeAsUpIndicator(backArrow);

        super.getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Redeemed History</font>"));


        token = MyFunctions.getSharedPrefs(this, "Token", "");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        scrollFunction();
        callGetRedeemHistory();
    }

    private void scrollFunction() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list and the adapter are dropped together. If only the list were replaced,
                // the old adapter would keep reading the old list. With both null, the next
                // successful response builds a new list and a new adapter for it.
                historyArray = null;
                adap = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                noofdays = "";
                // Hides the swipe spinner at once; the loading bar shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
                callGetRedeemHistory();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position: ", String.valueOf(last_seen_position));
                if (!isAlreadyLoading) {
                    // With the threshold at 10, this passes once position 9 is visible, because 9
                    // + 2 = 11 > 10. The threshold then becomes 20, so the next check passes at
                    // position 19.
                    if ((last_seen_position + 2) > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        if (view != null) {
                            // When no page remains, no request is made and isAlreadyLoading stays
                            // true until a later request resets it.
                            if (totalPages > currentPageNumber) {
                                currentPageNumber += 1;
                                Log.e("122344: ", "haiii");
                                callGetRedeemHistory();
                            }
                        }
                    }
                }
            }
        });
    }

    private void callGetRedeemHistory() {
        loading.setVisibility(View.VISIBLE);
        // Default empty-state text; the failing-status branch below overwrites it with the
        // server's message.
        tvErrorView.setText("History not available");
        // Blocks scroll-triggered requests until onResponse clears the flag.
        isAlreadyLoading = true;
        MyFunctions.getApi().redeemedpointshistory(token,currentPageNumber,noofdays).enqueue(new Callback<RedeemHistoryResponse>() {
            @Override
            public void onResponse(Call<RedeemHistoryResponse> call, Response<RedeemHistoryResponse> response) {
                loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // Retrofit gives no body for non-2xx replies, so such a reply only hides the
                // loading bar and leaves the rest of the screen unchanged.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {

                    if(response.body().getHistory()!=null)
                    {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvErrorView.setVisibility(View.GONE);
                        // Takes the server's page number over the local one. That value decides
                        // whether the list is cleared: page 1 replaces the rows, and later pages
                        // append to them.
                        currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                        totalPages = response.body().getTotalpages();
                        // The list is null only right after a refresh.
                        if(historyArray == null)
                            historyArray =new ArrayList<>();
                        if (currentPageNumber == 1) {
                            historyArray.clear();
                        }
                        historyArray.addAll(response.body().getHistory());

                        if(adap == null)
                        {
                            adap = new RedeemPointsHistoryAdapter(RedeemPointsHistory.this, historyArray);
                            recyclerView.setAdapter(adap);
                        }
                        else
                        {
                            // Enough to refresh the rows because the adapter holds this same list
                            // instance.
                            adap.notifyDataSetChanged();
                        }
                    }
                    else {
                        // A success status without a history list shows the error view with the
                        // default text set at the start of the call.
                        recyclerView.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }

                } else if (response.body().getStatus() == -1) {
                    // Status -1 ends the session. The stored token is cleared and the login screen
                    // opens with flags that clear this task, so pressing back does not return
                    // here.
                    MyFunctions.toastShort(RedeemPointsHistory.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(RedeemPointsHistory.this, "Token", "");
                    startActivity(new Intent(RedeemPointsHistory.this, LoginScreen.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvErrorView.setVisibility(View.VISIBLE);
                    tvErrorView.setText(response.body().getMsg());
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RedeemHistoryResponse> call, Throwable t) {
                // The error view shows whatever text was last set, normally the default set when
                // the request started.
                loading.setVisibility(View.GONE);
                tvErrorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    /**
     * Relies on showRedeemDetails having assigned the sheet's view fields, which it does before
     * calling here. Each field gets the detail value written beside it, and mob_no gets the fixed
     * text "10".
     */
    private void callGetRedeemDetails(String id) {
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi().redeemedpointsdetail(token,id).enqueue(new Callback<RedeemdetailsResponse>() {
            @Override
            public void onResponse(Call<RedeemdetailsResponse> call, Response<RedeemdetailsResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    member_code.setText(response.body().getRedeemdetails().getDatetime());
                    user_name.setText(response.body().getRedeemdetails().getPoints());
                    email.setText(response.body().getRedeemdetails().getRedeemamount());
                    mob_no.setText("10");
                    alt_mob_no.setText(response.body().getRedeemdetails().getRedeemstatus());
                    dob.setText((CharSequence) response.body().getRedeemdetails().getCouriernumber());
                    gender.setText((CharSequence) response.body().getRedeemdetails().getCouriername());
                    address.setText((CharSequence) response.body().getRedeemdetails().getCardtype());
                    city.setText((CharSequence) response.body().getRedeemdetails().getCardnumber());
                    state.setText((CharSequence) response.body().getRedeemdetails().getPincode());
                    pincode.setText((CharSequence) response.body().getRedeemdetails().getValidthru());
                    coup_code.setText((CharSequence) response.body().getRedeemdetails().getCouponcode());
                } else {
                    // On any status other than 1, the message is shown and the sheet stays open
                    // unfilled.
                    MyFunctions.toastAlert(RedeemPointsHistory.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<RedeemdetailsResponse> call, Throwable t) {
                // On failure the error is only logged, and the sheet stays open without data.
                t.printStackTrace();
            }
        });
    }

    /**
     * Each call inflates a new sheet and points the view fields and bottomdialog at it, so a
     * detail response that arrives late fills the sheet opened last.
     */
    private void showRedeemDetails(String id) {
        loading.setVisibility(View.GONE);
        View view = View.inflate(this, R.layout.view_redeem_details, null);
        bottomdialog = new BottomSheetDialog(this);
        bottomdialog.setContentView(view);
        bottomdialog.setCancelable(true);
        bottomdialog.show();
        member_code = view.findViewById(R.id.member_code);
        user_name = view.findViewById(R.id.user_name);
        email = view.findViewById(R.id.email);
        mob_no = view.findViewById(R.id.mob_no);
        alt_mob_no = view.findViewById(R.id.alt_mob_no);
        dob = view.findViewById(R.id.dob);
        gender = view.findViewById(R.id.gender);
        address = view.findViewById(R.id.address);
        city = view.findViewById(R.id.city);
        state = view.findViewById(R.id.state);
        pincode = view.findViewById(R.id.pincode);
        coup_code = view.findViewById(R.id.coup_code);

        final Button close = view.findViewById(R.id.close);
        callGetRedeemDetails(id);
        // call close dialog btn click
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever sheet bottomdialog currently refers to, which is the most
                // recently opened one.
                bottomdialog.dismiss();
            }
        });
    }


    /**
     * A non-static inner class, so row clicks can call the activity's showRedeemDetails.
     */
    public class RedeemPointsHistoryAdapter extends RecyclerView.Adapter<RedeemPointsHistoryAdapter.ViewHolder> {

        Context context;
        List<RedeemHistoryResponse.HistoryBean> historyArray = new ArrayList<>();

        public RedeemPointsHistoryAdapter(Context context, List<RedeemHistoryResponse.HistoryBean> historyArray) {
            this.context = context;
            // Keeps the caller's list reference instead of copying it, so rows the activity adds
            // appear after notifyDataSetChanged.
            this.historyArray = historyArray;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adap_history_redeem_points, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Null entries are skipped, so that row keeps whatever the recycled holder last
            // showed.
            if (historyArray.get(position) != null) {
                final RedeemHistoryResponse.HistoryBean params = historyArray.get(position);
                holder.date.setText("Date : "+params.getDatetime());
                holder.points.setText("Points : "+params.getPoints());
                holder.status.setText(params.getRedeemstatus());
                holder.tvDuration.setText("Amount : " +params.getRedeemamount());


                // The listener is set on every bind, so a recycled holder opens the details for
                // the item it now shows.
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRedeemDetails(params.getRedeemid());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return historyArray != null ? historyArray.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView date, name, points, status, more,tvDuration;
            ImageView website_image;

            public ViewHolder(View view) {
                super(view);
                date = view.findViewById(R.id.date);
                points = view.findViewById(R.id.points);
                status = view.findViewById(R.id.status);
                more = view.findViewById(R.id.more);
                tvDuration=view.findViewById(R.id.tvDuration);
                name = view.findViewById(R.id.name);

            }
        }
    }
}
