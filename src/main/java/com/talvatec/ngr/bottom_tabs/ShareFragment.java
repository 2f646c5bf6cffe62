/*
 * Shows a share button and an on-demand, paginated list of the user's referrals fetched through
 * Retrofit. The share button hands off to the host activity, while tapping view_referrals (when
 * the network is up) requests a page and reveals the list layout. Each successful response merges
 * its page into referralArray, which the ReferralAdapter displays, then registers pull-to-refresh
 * and scroll listeners that reset or advance the page. The fields isAlreadyLoading,
 * currentPageNumber, totalPages and MAX_SCROLLING_LIMIT are shared between the network callback
 * and those listeners, and together they decide when the next page is requested.
 */
package com.talvatec.ngr.bottom_tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.ReferralAdapter;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.MyReferralsResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFragment extends BaseFragment implements View.OnClickListener {

    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    ReferralAdapter listAdapter;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    BottomSheetDialog dialog;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.view_referrals)
    TextView view_referrals;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    private boolean isAlreadyLoading;
    /**
     * Item-count threshold for infinite scroll: a new page is requested once the last visible
     * position plus 2 exceeds it, and it grows by 10 after each trigger.
     */
    private int MAX_SCROLLING_LIMIT = 10;

    @BindView(R.id.tvErrorView)
    TextView tvErrorView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Auth token read from shared prefs key "Token" and sent with every request; it is blanked
     * when the server answers status -1.
     */
    String token;
    /**
     * Total page count as a string from the server, parsed only inside the scroll listener.
     */
    String totalPages;

    int currentPageNumber = 1;
    /**
     * Filter values passed unchanged on every referral request.
     */
    String name = "", emailId = "", fromDate = "", toDate = "";
    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * is enough to update the screen; refresh sets it to null so a fresh list and adapter are
     * built.
     */
    List<MyReferralsResponse.Referrallist> referralArray = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_share, container, false);

        // Must run before any @BindView field is used, such as btnSubmit below; recyclerView is
        // not annotated, so it is looked up by hand.
        ButterKnife.bind(this, rootView);
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        btnSubmit.setOnClickListener(this);
        view_referrals.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                ((Main2Activity) getActivity()).getShareURL();
                break;
            case R.id.view_referrals:
                if (MyFunctions.isNetworkAvailable(getActivity())) {
                    callGetMyReferrals();
                    layout.setVisibility(View.VISIBLE);
                } else {
                    MyFunctions.toastAlert(getActivity(), "Check your Network Connection");
                }
                break;
        }
    }

    private void callGetMyReferrals() {
        loading.setVisibility(View.VISIBLE);
        // Set before the request so the scroll listener cannot start a second overlapping request.
        isAlreadyLoading = true;
        // The text is preset here but only made visible on a null body or a network failure.
        tvErrorView.setText("Referrals not available");
        Call<MyReferralsResponse> call = MyFunctions.getApi().getMyReferrals(token, currentPageNumber, name, emailId, fromDate, toDate);
        call.enqueue(new Callback<MyReferralsResponse>() {
            @Override
            public void onResponse(Call<MyReferralsResponse> call, Response<MyReferralsResponse> response) {
                isAlreadyLoading = false;
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == -1) {
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                        // Clearing the task means Back cannot return to this screen after the
                        // session is dropped.
                        startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else if (response.body().getStatus() == 1) {
                        // The server's page number overrides the local counter, so later
                        // increments start from what was actually returned.
                        currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                        totalPages = response.body().getTotalpages();
                        // Needed because onRefresh nulls the list before reloading.
                        if (referralArray == null) {
                            referralArray = new ArrayList<>();
                        }
                        // Page 1 replaces the contents, while later pages append, so a refresh
                        // never duplicates rows.
                        if (currentPageNumber == 1) {
                            referralArray.clear();
                        }
                        referralArray.addAll(response.body().getReferrallist());
                        view_referrals.setVisibility(View.GONE);
                        if (referralArray.isEmpty()) {
                            empty.setVisibility(View.VISIBLE);
                        }
                        scrollFunction();
                        // A null adapter means either the first load or a load after refresh, so a
                        // new adapter is attached to the rebuilt list.
                        if (listAdapter == null) {
                            listAdapter = new ReferralAdapter(getActivity(), referralArray);
                            recyclerView.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();
                        } else {
                            listAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MyReferralsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                tvErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void scrollFunction() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nulling both forces the next response to build a new list and adapter, and
                // resetting the page and limit restarts pagination from page 1.
                referralArray = null;
                listAdapter = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                // The swipe spinner is hidden at once, because progress is shown through the
                // loading bar instead.
                swipeRefreshLayout.setRefreshing(false);
                callGetMyReferrals();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    // Example: with the limit at 10, reaching position 9 gives 11 > 10, so the
                    // limit becomes 20 and the next trigger comes at position 19.
                    if (position + 2 > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        if (recyclerView != null) {
                            int pageNumber = Integer.parseInt(totalPages);
                            // If currentPageNumber has reached totalPages, no request is made.
                            if (pageNumber > currentPageNumber) {
                                currentPageNumber = currentPageNumber + 1;
                                callGetMyReferrals();
                            }
                        }
                    }
                }
            }
        });
    }

}
