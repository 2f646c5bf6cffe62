/*
 * Shows the signed-in user's rewards as a paged list that can be filtered by category with a
 * spinner. onCreateView binds the views, fills the spinner, reads the stored token and installs
 * the refresh and scroll listeners. Every request comes from one of those listeners, and each goes
 * through loadRewards with the current token, page number and filter code. The fields
 * currentPageNumber, totalPages, MAX_SCROLLING_LIMIT and isAlreadyLoading are shared between the
 * listeners and the response callback, and together they decide when the next page is fetched and
 * whether its items replace or extend the list. A server status of -1 clears the token and sends
 * the user to the login screen.
 */
package com.talvatec.ngr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.talvatec.ngr.adapter.MyrewardAdapter;
import com.talvatec.ngr.response_model.MyRewardResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRewards extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.tvErrorView)
    TextView tvErrorView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.spinner)
    Spinner spinner;
    ArrayAdapter<String> dataAdapter;
    /**
     * Filter code sent with each request: empty for "All", otherwise "1" to "6" in the order of
     * spinner_values.
     */
    String filter_opt = "";
    String token;
    MyrewardAdapter rewardsAdapter;
    /**
     * The adapter is built on this same list object, so appending to it and then calling
     * notifyDataSetChanged is enough to show a new page.
     */
    List<MyRewardResponse.MyRewards> myRewardsResponse = new ArrayList<>();
    /**
     * Scroll threshold: once the last visible position plus two passes this value, the next page
     * is requested and the threshold rises by 10. It is reset to 10 whenever paging restarts.
     */
    private int MAX_SCROLLING_LIMIT = 10;//set default
    /**
     * True while a request is in flight, so that scrolling does not queue a second request for the
     * same page.
     */
    private boolean isAlreadyLoading;
    LinearLayoutManager layoutManager;
    int currentPageNumber = 1;
    /**
     * Taken from each successful response and compared with currentPageNumber before another page
     * is fetched.
     */
    int totalPages;
    /**
     * The order here must match the filter codes set in onItemSelected and the index 4 used for
     * "Elite Purchases".
     */
    String[] spinner_values = new String[]{"All", "Sweepstake", "Auction", "Purchases", "Elite Purchases", "Watch List", "Instant Sweepstake"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_rewards, container, false);
        // Binding must happen before the views are used below, because every @BindView field is
        // null until then.
        ButterKnife.bind(this, v);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, spinner_values);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // Main2Activity opens the elite rewards with type "4": the "Elite Purchases" filter
        if (getArguments() != null && "4".equals(getArguments().getString("type")))
            spinner.setSelection(4);
        // An empty token is still sent if none is stored; the server's reply decides what happens
        // next.
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");
        // call recycler view scroll pagination function
        scrollFunction();
        // The listener is attached only after the selection above is set, and no load is started
        // directly in this method, so the first page comes from the spinner reporting its
        // selection.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getSelectedItem().toString();
                // Paging restarts for the new filter, and because the response for page 1 clears
                // the list, items from the previous filter are replaced rather than mixed in.
                currentPageNumber=1;
                MAX_SCROLLING_LIMIT = 10;
                // Each branch maps the chosen label to its filter code. Without a network
                // connection the code is stored but nothing is fetched.
                if (selected.equals("All")) {
                    filter_opt = "";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                } else if (selected.equals("Sweepstake")) {
                    filter_opt = "1";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                } else if (selected.equals("Auction")) {
                    filter_opt = "2";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                } else if (selected.equals("Purchases")) {
                    filter_opt = "3";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                } else if (selected.equals("Elite Purchases")) {
                    filter_opt = "4";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                }else if (selected.equals("Watch List")) {
                    filter_opt = "5";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                }else if (selected.equals("Instant Sweepstake")) {
                    filter_opt = "6";
                    if (MyFunctions.isNetworkAvailable(getActivity()))
                        loadRewards();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return v;
    }

    //scroll method and refresh screen
    private void scrollFunction() {
        // refresh current screen after refresh listener
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Dropping both the list and the adapter makes loadRewards build a fresh
                        // list and attach a new adapter to the RecyclerView.
                        myRewardsResponse = null;
                        rewardsAdapter = null;
                        currentPageNumber = 1;
                        MAX_SCROLLING_LIMIT = 10;
                        // The pull indicator is hidden at once, and the ProgressBar shown by
                        // loadRewards tracks the request instead.
                        swipeRefreshLayout.setRefreshing(false);
                        loadRewards();
                    }
                }
        );
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem;

                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    // Example: with the threshold at 10, a last visible position of 9 gives 11 >
                    // 10, so page currentPageNumber+1 is requested and the threshold becomes 20.
                    int page_id = lastVisibleItem + 2;
                    if (page_id > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT += 10;
                        // current page number add
                        if (recyclerView != null) {
                            // Past the last page the server reported, nothing is fetched.
                            if (totalPages > currentPageNumber) {
                                currentPageNumber = currentPageNumber+1;
                                loadRewards();
                            }
                        }
                    }
                }
            }
        });
    }

    //load rewards page
    private void loadRewards() {
        // Set before the call so the scroll listener stays idle until onResponse or onFailure
        // clears it.
        isAlreadyLoading = true;
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi().getmyrewards(token,currentPageNumber, filter_opt).enqueue(new Callback<MyRewardResponse>
                () {
            @Override
            public void onResponse(Call<MyRewardResponse> call, Response<MyRewardResponse> response) {
                isAlreadyLoading = false;
                loading.setVisibility(View.GONE);
                // Retrofit gives a null body for unsuccessful HTTP responses. The list is then
                // left as it was, with the loading flag already cleared.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvErrorView.setVisibility(View.GONE);
                    if (response.body().getmyrewards() != null) {
                        // The server's page number and page count replace the local values.
                        // Integer.valueOf throws NumberFormatException if either is not a number.
                        currentPageNumber = Integer.valueOf(response.body().getcurrentpageno());
                        totalPages = Integer.valueOf(response.body().gettotalpages());
                        if (myRewardsResponse == null)
                            myRewardsResponse = new ArrayList<>();
                        // Page 1 replaces the whole list and any later page is appended to it.
                        if (currentPageNumber == 1)
                            myRewardsResponse.clear();
                        myRewardsResponse.addAll(response.body().getmyrewards());
                        // Only the first successful load, or the first one after a refresh,
                        // creates the adapter.
                        if (rewardsAdapter == null) {
                            rewardsAdapter = new MyrewardAdapter(getActivity(), myRewardsResponse);
                            recyclerView.setAdapter(rewardsAdapter);
                        } else {
                            rewardsAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (response.body().getStatus()==-1){
                    try {
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        // Clearing the token and starting the login screen with these flags
                        // empties the task, so Back does not return to this screen. Any exception
                        // in these steps is ignored.
                        MyFunctions.setSharedPrefs(getActivity(),"Token","");
                        startActivity(new Intent(getActivity(), LoginScreen.class).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }catch (Exception e){}
                }else {
                    // Any other status hides the list and shows the server's message in its place.
                    recyclerView.setVisibility(View.GONE);
                    tvErrorView.setVisibility(View.VISIBLE);
                    tvErrorView.setText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyRewardResponse> call, Throwable t) {
                isAlreadyLoading = false;
                loading.setVisibility(View.GONE);
                // the next scroll asks again for the page that failed
                if (currentPageNumber > 1) { currentPageNumber--; MAX_SCROLLING_LIMIT -= 10; }
            }
        });
    }
}
