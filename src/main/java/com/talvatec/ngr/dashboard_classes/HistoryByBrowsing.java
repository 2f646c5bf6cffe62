/*
 * Shows a paged list of history records fetched from the server, filtered by a day range chosen in
 * a spinner. Picking a range, pulling to refresh, and scrolling near the end of the list each
 * reset or advance the shared paging fields and then call callGetHistoryByBrowsing. That method
 * enqueues an asynchronous request carrying the stored token, the page number and the day count.
 * Its callback stores the server's page counts, replaces or appends rows in historyArray, and
 * creates or notifies the adapter. A status of -1 clears the token and opens the login screen.
 */
package com.talvatec.ngr.dashboard_classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.HistoryByBrowsingAdapter;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.response_model.HistoryByBrowsingResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryByBrowsing extends BaseFragment {
    HistoryByBrowsingAdapter adap;
    String token;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    LinearLayoutManager layoutManager;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tvErrorView)
    TextView tvErrorView;

    @BindView(R.id.spinner)
    Spinner spinner;

    ArrayAdapter<String> dataAdapter;
    List<HistoryByBrowsingResponse.History> historyArray = new ArrayList();
    String searchKey = "";
    String fromDate = "";
    String toDate = "";

    /**
     * Item-count threshold for loading the next page. It is passed when the last visible position
     * plus two exceeds it, grows by 10 each time it is passed, and goes back to 10 whenever paging
     * restarts at page one.
     */
    private int MAX_SCROLLING_LIMIT = 10;
    int currentPageNumber = 1;
    int totalPages;
    /**
     * Set while a request is in flight so that onScrolled does not start another one. It is
     * cleared when a response arrives.
     */
    private boolean isAlreadyLoading;
    /**
     * Day-range filter sent with each request: empty for "All", and "5", "7", "30" or "60" for
     * spinner positions 1 to 4.
     */
    String noofdays = "";

    /**
     * The order matters, because onItemSelected maps positions to day counts and refresh looks up
     * the "All" entry by its text.
     */
    String spinner_values[] = {"All", "Last 5days", "Last 7days", "Last 30days", "Last 60days"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.generic_recyclerview_history, container, false);
        ButterKnife.bind(this, myView);

        dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinner_values);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        // The token is read once when the view is created and is sent with every page request.
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Every selection restarts paging for the chosen range. The request is skipped when no
        // network is reported.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getSelectedItem().toString();
                Log.e("pos", String.valueOf(position));
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
                Calendar calendar = Calendar.getInstance();

                calendar.add(Calendar.DATE, 0);
                Date today = calendar.getTime();
                toDate = dateFormat.format(today);

                // Resetting the page and the threshold makes a new filter load from page one.
                // Because a page-one response clears historyArray, the old rows are replaced
                // rather than appended.
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                if (position == 0) {

                    noofdays = "";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        callGetHistoryByBrowsing();
                } else if (position == 1) {
                    noofdays = "5";

                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        callGetHistoryByBrowsing();
                } else if (position == 2) {
                    noofdays = "7";

                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        callGetHistoryByBrowsing();
                } else if (position == 3) {
                    noofdays = "30";

                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        callGetHistoryByBrowsing();
                } else if (position == 4) {
                    noofdays = "60";

                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        callGetHistoryByBrowsing();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        scrollFunction();
        return myView;
    }

    private void scrollFunction() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getIndex returns 0 here, the position of "All", so the filter is reset to its
                // full range.
                spinner.setSelection(getIndex(spinner, "All"));
                // Nulling both the list and the adapter makes the next response rebuild them from
                // scratch.
                historyArray = null;
                adap = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                noofdays = "";
                // The swipe indicator is hidden at once, and loading_bar shows progress for the
                // request instead.
                swipeRefreshLayout.setRefreshing(false);
                callGetHistoryByBrowsing();
            }
        });


        // Load the next page when the list is scrolled near its end.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                int lastPosition = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position: ", String.valueOf(lastPosition));
                if (isAlreadyLoading) {
                    return;
                }
                // lastPosition is zero-based. With the limit at 10, a load starts once position 9
                // (the tenth row) becomes visible, since 9 + 2 = 11 > 10, and the limit then
                // becomes 20.
                int loadedItemCount = lastPosition + 2;
                if (loadedItemCount > MAX_SCROLLING_LIMIT) {

                    // The flag is set before the request so that scroll events during the call
                    // return early.
                    isAlreadyLoading = true;

                    MAX_SCROLLING_LIMIT += 10;

                    if (recyclerView != null) {
                        // totalPages comes from the last response. When it is not above the
                        // current page, no further request is made.
                        if (totalPages > currentPageNumber) {
                            currentPageNumber = currentPageNumber + 1;
                            Log.e("122344: ", "haiii");
                            callGetHistoryByBrowsing();
                        }
                    }
                }

            }
        });
    }

    private void callGetHistoryByBrowsing() {
        // The flag also blocks scroll-triggered loads while the call is in flight. The error text
        // is set beforehand for whichever branch shows the error view.
        loading.setVisibility(View.VISIBLE);
        tvErrorView.setText("History not available");
        isAlreadyLoading = true;
        Call<HistoryByBrowsingResponse> call = MyFunctions.getApi().getEarnedHistoryByBrowsing(token, currentPageNumber, noofdays);
        call.enqueue(new Callback<HistoryByBrowsingResponse>() {
            @Override
            public void onResponse(Call<HistoryByBrowsingResponse> call, Response<HistoryByBrowsingResponse> response) {

                loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // Retrofit gives a null body for non-success HTTP responses, and in that case the
                // views are left as they are.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {

                    if (response.body().getHistory() != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvErrorView.setVisibility(View.GONE);

                        // The server's page number replaces the local one, so later scroll loads
                        // continue from what the server reports.
                        currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                        totalPages = response.body().getTotalpages();

                        // historyArray is null after a pull-to-refresh, so it is recreated here.
                        if (historyArray == null) {
                            historyArray = new ArrayList<>();
                        }

                        // Page one replaces the list and later pages append to it. For example,
                        // two pages of 10 rows leave 20 rows.
                        if (currentPageNumber == 1) {
                            historyArray.clear();
                        }

                        historyArray.addAll(response.body().getHistory());
                        // A new adapter is built on the first data and after a refresh has nulled
                        // it. Otherwise the existing adapter is notified of the change.
                        if (adap == null) {
                            adap = new HistoryByBrowsingAdapter(getActivity(), historyArray);
                            recyclerView.setAdapter(adap);
                        } else {
                            adap.notifyDataSetChanged();
                        }

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }
                } else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(getActivity(), response.body().getMsg());
                    MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                    startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvErrorView.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HistoryByBrowsingResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                tvErrorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns the last position whose item equals myString, or 0 when nothing matches.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Reads the item id without using it and defers to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
