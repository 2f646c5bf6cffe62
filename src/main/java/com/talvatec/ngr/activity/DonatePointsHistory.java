/*
 * Shows the user's donation history as a paged, scrollable list, plus a bottom sheet with the
 * details of one donation. onCreate reads the saved token, sets a vertical layout manager and
 * requests page 1. The scroll listener asks for the next page once the last visible row nears a
 * growing threshold, and pull-to-refresh resets the paging state and reloads from page 1.
 * callGetDonationHistory merges each page into historyArray, which the inner adapter shares by
 * reference, so appending and notifying updates the list. Tapping a row's more view inflates the
 * detail sheet, keeps its text views in fields and then requests the details that fill them.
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
import com.talvatec.ngr.response_model.DonateHistoryDetails;
import com.talvatec.ngr.response_model.DonateHistoryResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonatePointsHistory extends BaseActivity {


    /**
     * Shared with the adapter by reference; set to null on refresh and recreated by the next
     * successful response.
     */
    List<DonateHistoryResponse.HistoryBean> historyArray = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvErrorView)
    TextView tvErrorView;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    String token;
    /**
     * Page count from the last response; the scroll listener stops requesting pages once
     * currentPageNumber reaches it.
     */
    int totalPages;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    String searchKey = "";
    String fromDate = "";
    String toDate = "";
    /**
     * Sent as the last argument of every history request; this class only ever sets it to an empty
     * string.
     */
    String noofdays = "";
    /**
     * Point at views inside the most recently opened detail sheet; set by showDonationDetails and
     * written by the details callback.
     */
    TextView member_code, email, mob_no, gender, address, city, pincode, coup_code;
    BottomSheetDialog bottomdialog;
    DonatePointsHistoryAdapter adap;
    LinearLayoutManager layoutManager;
    /**
     * Set when a page load is triggered and cleared only in the history onResponse callback.
     */
    private boolean isAlreadyLoading;
    /**
     * Row threshold for the next page load; it grows by 10 each time it is crossed and returns to
     * 10 on refresh.
     */
    private int MAX_SCROLLING_LIMIT = 10;
    /**
     * Starts at 1 and is overwritten with the page number the server reports after each response.
     */
    int currentPageNumber = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_points_history);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Donation History</font>"));

        // Sent unchanged with every request below; an empty string if no token was saved.
        token = MyFunctions.getSharedPrefs(this, "Token", "");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        scrollFunction();
        callGetDonationHistory();
    }

    private void scrollFunction() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nulling both the list and the adapter makes the next response build a fresh list
                // and adapter instead of appending to the old ones.
                historyArray = null;
                adap = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                noofdays = "";
                // The swipe spinner stops at once; the progress bar shown by the request takes
                // over.
                swipeRefreshLayout.setRefreshing(false);
                callGetDonationHistory();

            }
        });

        // Loads the next page once the list is scrolled near its current end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int last_seen_position = layoutManager.findLastVisibleItemPosition();

                Log.e("last_seen_position: ", String.valueOf(last_seen_position));

                if (!isAlreadyLoading) {

                    // The +2 triggers a load two rows early; e.g. with the threshold at 10, last
                    // visible position 9 becomes 11, which is over 10, so a load starts and the
                    // threshold moves to 20.
                    last_seen_position += 2;
                    if (last_seen_position > MAX_SCROLLING_LIMIT) {
                        // Set even when no page remains, and then it stays set until a refresh's
                        // request completes.
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;

                        if (recyclerView != null) {

                            // Requests only while pages remain; e.g. with totalPages 3 and
                            // currentPageNumber 3 nothing more is loaded.
                            if (totalPages > currentPageNumber) {
                                currentPageNumber = currentPageNumber + 1;

                                Log.e("122344: ", "haiii");

                                callGetDonationHistory();
                            }
                        }

                    }

                }


            }
        });
    }

    private void callGetDonationHistory() {
        loading.setVisibility(View.VISIBLE);
        // Default empty-state text; a status other than 1 or -1 replaces it with the server
        // message.
        tvErrorView.setText("History not available");
        // Blocks scroll-triggered loads until onResponse clears it; onFailure leaves it set.
        isAlreadyLoading = true;
        MyFunctions.getApi().donatedpointshistory(token      ,currentPageNumber,noofdays).enqueue(new Callback<DonateHistoryResponse>() {
            @Override
            public void onResponse(Call<DonateHistoryResponse> call, Response<DonateHistoryResponse> response) {
                loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {

                    if (response.body().getHistory() != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvErrorView.setVisibility(View.GONE);

                        // The server's page number overrides the locally incremented one; it is
                        // parsed from a string, so a non-numeric value throws here.
                        currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                        totalPages = response.body().getTotalpages();

                        if (historyArray == null)
                            historyArray = new ArrayList<>();
                        // Page 1 replaces the list; later pages append, so page 2's rows follow
                        // page 1's.
                        if (currentPageNumber == 1)
                            historyArray.clear();

                        historyArray.addAll(response.body().getHistory());
                        // The adapter holds this same list, so for later pages
                        // notifyDataSetChanged is enough to show the appended rows.
                        if (adap == null) {
                            adap = new DonatePointsHistoryAdapter(DonatePointsHistory.this, historyArray);

                            recyclerView.setAdapter(adap);
                        } else
                            adap.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }
                }
                else if (response.body().getStatus() == -1) {
                    // Status -1 is treated as an ended session: the token is blanked and the login
                    // screen opens with the back stack cleared.
                    MyFunctions.toastShort(DonatePointsHistory.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(DonatePointsHistory.this, "Token", "");
                    startActivity(new Intent(DonatePointsHistory.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    tvErrorView.setVisibility(View.VISIBLE);
                    tvErrorView.setText(response.body().getMsg());
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DonateHistoryResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // The error view keeps whatever text it last had, the default set when the request
                // started.
                tvErrorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    public class DonatePointsHistoryAdapter extends RecyclerView.Adapter<DonatePointsHistoryAdapter.ViewHolder> {
        Context context;
        /**
         * Replaced by the constructor argument, so the adapter works on the activity's list itself
         * rather than a copy.
         */
        List<DonateHistoryResponse.HistoryBean> historyArray = new ArrayList<>();

        public DonatePointsHistoryAdapter(Context context, List<DonateHistoryResponse.HistoryBean> historyArray) {
            this.context = context;
            this.historyArray = historyArray;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adap_history_redeem_points, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A null entry binds nothing, so a recycled row keeps its previous content.
            if (historyArray.get(position) != null) {
                DonateHistoryResponse.HistoryBean params=historyArray.get(position);

                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText("Name : " + params.getCharityname());
                holder.date.setText("Date : " + params.getDatetime());
                holder.points.setText("Points : " + params.getPoints());
                holder.status.setText(params.getDonationstatus());
                holder.tvDuration.setText("Amount : " + params.getDonatedamount());
                // A new listener per bind captures this row's item, so a recycled view always
                // opens the donation it currently shows.
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDonationDetails(params.getDonationid());
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null.
            return historyArray != null ? historyArray.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView date, points, status, more, tvDuration, name;
            ImageView website_image;

            public ViewHolder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.date);
                points = itemView.findViewById(R.id.points);
                status = itemView.findViewById(R.id.status);
                more = itemView.findViewById(R.id.more);
                tvDuration = itemView.findViewById(R.id.tvDuration);
                name = itemView.findViewById(R.id.name);
            }
        }
    }

    /**
     * Writes into the text views stored by showDonationDetails, so it must run after those fields
     * are set; whichever sheet was opened last receives the values.
     */
    private void callGetDonationDetails(String donationid) {
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi().donatedpointsdetail(token, donationid).enqueue(new Callback<DonateHistoryDetails>() {
            @Override
            public void onResponse(Call<DonateHistoryDetails> call, Response<DonateHistoryDetails> response) {
                loading.setVisibility(View.GONE);
                // A null body leaves the sheet's views with their layout text.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {

                    member_code.setText(response.body().getDonationdetails().getCharityname());
                    email.setText(response.body().getDonationdetails().getContactnumber());
                    mob_no.setText(response.body().getDonationdetails().getCharityaddress());
                    gender.setText(response.body().getDonationdetails().getPoints());
                    address.setText(response.body().getDonationdetails().getPoints());
                    city.setText(response.body().getDonationdetails().getDonationamount());
                    pincode.setText(response.body().getDonationdetails().getDoantionstatus());
                } else {
                    MyFunctions.toastAlert(DonatePointsHistory.this, response.body().getMsg());

                }

            }

            @Override
            public void onFailure(Call<DonateHistoryDetails> call, Throwable t) {
                // Only logs the error; the sheet stays open with its layout text.
                t.printStackTrace();
            }
        });
    }

    /**
     * The sheet is shown before its views are looked up and the details requested, so its text
     * fills in asynchronously once the response arrives.
     */
    private void showDonationDetails(String donationid) {
        loading.setVisibility(View.GONE);
        View sheetView = View.inflate(this, R.layout.view_donate_details, null);
        bottomdialog = new BottomSheetDialog(this);
        bottomdialog.setContentView(sheetView);
        bottomdialog.setCancelable(true);
        bottomdialog.show();



        // Overwritten each time a sheet opens, so the details callback always writes into the
        // latest sheet.
        member_code = sheetView.findViewById(R.id.member_code);
        email = sheetView.findViewById(R.id.email);
        mob_no = sheetView.findViewById(R.id.mob_no);
        gender = sheetView.findViewById(R.id.gender);
        address = sheetView.findViewById(R.id.address);
        city = sheetView.findViewById(R.id.city);
        pincode = sheetView.findViewById(R.id.pincode);
        coup_code = sheetView.findViewById(R.id.coup_code);
        Button close = sheetView.findViewById(R.id.close);

        // Called after the lookups above because its callback writes into those fields.
        callGetDonationDetails(donationid);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the sheet; a details request still in flight will still
                // write into its views.
                bottomdialog.dismiss();
            }
        });

    }


}
