/*
 * Fills six horizontal product rows from six paginated Retrofit calls and keeps them in step with
 * filter checkboxes held in AppGlobal. onCreateView binds the views, reads the stored token and
 * the GPS position, and starts every row's first page. scrollFunction asks for the next page when
 * a row nears the end of what it holds. Each callback adopts the server's page and total counts,
 * appends to that row's list, and creates or refreshes the row's ProductListAdapter, whose type
 * code ("1" to "6") is the one the filter listeners match in AppGlobal.Filterproductlist. The six
 * rows share a single isAlreadyLoading flag and a static list of tier codes, so one row's request
 * can hold back paging in the others.
 */
package com.talvatec.ngr.bottom_tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.ProductListAdapter;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.EarnFeatureRewardsResponse;
import com.talvatec.ngr.response_model.ReferralProductsResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.GPSTracker;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each of the six rows owns a numbered set of fields: page counter, total pages, scroll threshold,
 * backing list, adapter, layout manager, loading bar and no-data text. The unsuffixed set belongs
 * to sweepRecycler, suffix 2 to premiumSweepRecycler, 3 to auctionRecycler, 4 to
 * riskyAuctionRecycler, 5 to salesRecycler and 6 to referralRecycler. A change to one row's paging
 * must touch the fields with the matching suffix, or another row's state shifts instead.
 */
public class WinnableProducts extends Fragment {
    /**
     * ButterKnife fills these annotated views only during the bind call in onCreateView, so they
     * are null until then and must not be read earlier.
     */
    @BindView(R.id.pre_sweep_loading)
    ProgressBar pre_sweep_loading;
    @BindView(R.id.sweep_loading)
    ProgressBar sweep_loading;
    @BindView(R.id.auction_loading)
    ProgressBar auction_loading;
    @BindView(R.id.ref_loading)
    ProgressBar ref_loading;
    @BindView(R.id.sales_loading)
    ProgressBar sales_loading;
    @BindView(R.id.pre_sweep_nodata)
    TextView pre_sweep_nodata;
    @BindView(R.id.sweep_nodata)
    TextView sweep_nodata;
    @BindView(R.id.auction_nodata)
    TextView auction_nodata;
    @BindView(R.id.risk_auction_loading)
    ProgressBar risk_auction_loading;
    @BindView(R.id.risk_auction_nodata)
    TextView risk_auction_nodata;
    @BindView(R.id.ref_nodata)
    TextView ref_nodata;
    @BindView(R.id.sales_nodata)
    TextView sales_nodata;
    /**
     * Both start empty, and categoryId is sent as-is to the filter-driven and referral requests,
     * so an empty category goes to the server whenever nothing else sets it.
     */
    String categoryId = "", type = "";
    List<EarnFeatureRewardsResponse.FeatureRewards> earnFeatureRewardsResponse = new ArrayList<>();
    FragmentActivity activity;
    /**
     * Page to request next for each row, starting at 1. A filter change resets the matching
     * counter to 1, and each successful response overwrites it with the page number the server
     * reports.
     */
    int currentPageNumber = 1, currentPageNumber2 = 1, currentPageNumber3 = 1, currentPageNumber4 = 1, currentPageNumber5 = 1, currentPageNumber6 = 1;
    RecyclerView sweepRecycler, premiumSweepRecycler, auctionRecycler, riskyAuctionRecycler, salesRecycler, referralRecycler;

    /**
     * Scroll listeners read the last visible position from these managers, so each must stay the
     * one attached to its own RecyclerView.
     */
    LinearLayoutManager layoutManager, layoutManager2, layoutManager3, layoutManager4, layoutManager5, layoutManager6;
    ProgressBar loading;
    /**
     * One flag guards all six rows. Every request method sets it to true and both callbacks of
     * every request set it back to false. While any row's request is in flight, no row's scroll
     * listener starts another page.
     */
    private boolean isAlreadyLoading, isAlreadyLoading2;
    /**
     * Scroll thresholds measured in item positions. A row asks for its next page once its last
     * visible position plus 2 passes its threshold, and the threshold then grows by 10. It returns
     * to 10 when page 1 of that row is loaded again.
     */
    private int MAX_SCROLLING_LIMIT = 10, MAX_SCROLLING_LIMIT2 = 10,
            MAX_SCROLLING_LIMIT3 = 10, MAX_SCROLLING_LIMIT4 = 10,
            MAX_SCROLLING_LIMIT5 = 10, MAX_SCROLLING_LIMIT6 = 10;
    /**
     * Backing lists for the rows: referral, sales, risky auction, auction, premium sweep and
     * sweep, in that order. Each list is handed to its row's adapter when that adapter is first
     * built. Later pages are added to the same list object before notifyDataSetChanged is called.
     */
    List<ReferralProductsResponse.Refsalesproductlist> refsalesproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> salesproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> riskyproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> productArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> premiumSweepStacklist = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> sweepstakeproductlist = new ArrayList<>();
    /**
     * Adapters stay null until the first successful response for their row. Until then the
     * matching notifyDataSetChanged calls are skipped by null checks, except the one at the end of
     * the sweep callback.
     */
    ProductListAdapter productListAdapter, productListAdapter2, productListAdapter3, productListAdapter4, productListAdapter5, productListAdapter6;
    String token;
    String lat = "", lng = "";
    /**
     * Static, so the tier codes survive this fragment being recreated and are shared by every
     * instance. Entries carry their own quotes, so toString of ["1" and "3"] gives ["1", "3"] with
     * the quotes inside the brackets, and that text is the filter sent to the referral request.
     */
    public static ArrayList<String> list = new ArrayList<String>();
    /**
     * Total page counts reported by the server. A scroll listener requests another page only while
     * its row's total is greater than its current page, so before the first response (total 0) no
     * scroll can page.
     */
    int totalPages, totalPages2, totalPages3, totalPages4, totalPages5, totalPages6;

    /**
     * Binds and configures the six rows, then fires their first requests. It wires the AppGlobal
     * filter checkboxes and finally moves focus to the row named by the "type" argument. Views
     * must be bound and layout managers set before scrollFunction runs, because its listeners read
     * those managers.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_winnable, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // The static menu icon in Main2Activity is shown for as long as this fragment is visible,
        // and onStop hides it again.
        Main2Activity.imgRightMenu.setVisibility(View.VISIBLE);
        sweepRecycler = view.findViewById(R.id.linear_layout);
        premiumSweepRecycler = view.findViewById(R.id.linear_layout2);
        auctionRecycler = view.findViewById(R.id.linear_layout3);
        riskyAuctionRecycler = view.findViewById(R.id.linear_layout4);
        salesRecycler = view.findViewById(R.id.linear_layout5);
        referralRecycler = view.findViewById(R.id.linear_layout6);
        // Each request shows only its own loading bar and hides it in its callbacks, so all six
        // start hidden.
        sweep_loading.setVisibility(View.GONE);
        pre_sweep_loading.setVisibility(View.GONE);
        auction_loading.setVisibility(View.GONE);
        risk_auction_loading.setVisibility(View.GONE);
        sales_loading.setVisibility(View.GONE);
        ref_loading.setVisibility(View.GONE);
        // Each RecyclerView gets a separate horizontal LinearLayoutManager because a layout
        // manager can be attached to only one RecyclerView at a time.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sweepRecycler.setLayoutManager(layoutManager);
        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        premiumSweepRecycler.setLayoutManager(layoutManager2);
        layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        auctionRecycler.setLayoutManager(layoutManager3);
        layoutManager4 = new LinearLayoutManager(getActivity());
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        riskyAuctionRecycler.setLayoutManager(layoutManager4);
        layoutManager5 = new LinearLayoutManager(getActivity());
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        salesRecycler.setLayoutManager(layoutManager5);
        layoutManager6 = new LinearLayoutManager(getActivity());
        layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        referralRecycler.setLayoutManager(layoutManager6);
        loading = view.findViewById(R.id.loading_bar);
        loading.setVisibility(View.GONE);
        // The stored token goes with every request. A response status of -1 clears it and sends
        // the user to LoginScreen.
        token = MyFunctions.getSharedPrefs(activity, "Token", "");
        // If no location is available, lat and lng stay empty strings and requests still go out
        // with them. The settings alert only prompts the user and does not retry.
        GPSTracker gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()) {
            lat = String.valueOf(gps.getLatitude());
            lng = String.valueOf(gps.getLongitude());
        } else {
            gps.showSettingsAlert();
        }
        // All six first pages are requested together, each with its counter still at 1. Because
        // they share isAlreadyLoading, the first callback to arrive clears the flag while others
        // may still be pending. With no network, nothing is requested, but the listeners below are
        // still attached.
        if (MyFunctions.isNetworkAvailable(activity)) {
            callGetReferralSalesProducts("", "");
            callGetSalesProducts("", "");
            callGetriskyAuctionProducts("", "");
            callGetAuctionProducts("", "");
            callGetPremiumSweepProducts("", "");
            callGetSweepProducts("", "");
        }
        scrollFunction();
        // The platinum, gold and silver listeners share one pattern with tier codes "1", "2" and
        // "3". Checking adds the quoted code to the static list, reloads the referral row from
        // page 1 with the joined list, and hides the other five rows. Unchecking removes the code
        // and either reloads with the remaining tiers or prunes type "6" entries from
        // AppGlobal.Filterproductlist.
        AppGlobal.platinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 makes the referral callback clear its list before adding, so
                // the filtered result replaces earlier items instead of being appended to them.
                currentPageNumber6 = 1;
                if (AppGlobal.platinum.isChecked()) {
                    // With gold already checked, list becomes ["2", "1"], and the request sends
                    // that bracketed text as its filter parameter.
                    list.add("\"1\"");
                    callGetReferralSalesProducts(list.toString(), categoryId);
                    Log.e("list: ", String.valueOf(list.toString()));
                    // Only the other five rows are hidden. The referral row's visibility is left
                    // as it was, so it shows only if it was not hidden earlier.
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.GONE);
                } else {
                    // Scans for the quoted code and removes it where found. Removing shifts later
                    // entries left, so the entry that moves into index i is not checked in the
                    // same pass.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("\"1\"")) {
                            list.remove(i);
                            // When other tiers remain, the referral row reloads with them from
                            // page 1. When none remain, the referral entries are dropped from the
                            // shared filter list instead and nothing is fetched.
                            if (!list.isEmpty()) {
                                callGetReferralSalesProducts(list.toString(), categoryId);
                            } else {
                                // Any exception while pruning, for example a null returned by
                                // gettype, is caught and logged, and the list keeps whatever was
                                // removed before it.
                                try {
                                    // Walks from the end so that removing an entry never shifts an
                                    // index still to be visited. With entries typed 6, 1, 6,
                                    // indexes 2 and then 0 are removed, leaving only the type 1
                                    // entry.
                                    for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                                        if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("6")) {
                                            AppGlobal.Filterproductlist.remove(ii - 1);
                                            Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("print", String.valueOf(e));
                                }
                            }
                        }
                    }
                }
                // Refreshes the sweep row's adapter, not the referral one, and only once that
                // adapter exists.
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });
        // Same flow as the platinum listener, using tier code "2".
        AppGlobal.gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber6 = 1;
                if (AppGlobal.gold.isChecked()) {
                    list.add("\"2\"");
                    callGetReferralSalesProducts(list.toString(), categoryId);
                    Log.e("list: ", String.valueOf(list.toString()));
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("\"2\"")) {
                            list.remove(i);
                            if (!list.isEmpty()) {
                                callGetReferralSalesProducts(list.toString(), categoryId);
                            } else {
                                try {
                                    for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                                        if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("6")) {
                                            AppGlobal.Filterproductlist.remove(ii - 1);
                                            Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("print", String.valueOf(e));
                                }
                            }
                        }
                    }
                    if (AppGlobal.Filterproductlist.isEmpty()) {
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });
        // Same flow as the platinum listener, using tier code "3", with an extra log of the list
        // after removal.
        AppGlobal.silver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber6 = 1;
                if (AppGlobal.silver.isChecked()) {
                    list.add("\"3\"");
                    callGetReferralSalesProducts(list.toString(), categoryId);
                    Log.e("list: ", String.valueOf(list.toString()));
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("\"3\"")) {
                            list.remove(i);
                            Log.e("list: ", String.valueOf(list.toString()));
                            if (!list.isEmpty()) {
                                callGetReferralSalesProducts(list.toString(), categoryId);
                            } else {
                                try {
                                    for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                                        if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("6")) {
                                            AppGlobal.Filterproductlist.remove(ii - 1);
                                            Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("print", String.valueOf(e));
                                }
                            }
                        }
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });

        // The normal auction, risky auction, sweep, premium sweep and open purchase listeners
        // share one shape. Checking resets that row's page to 1, shows only that row and reloads
        // it. Unchecking removes that row's type code from AppGlobal.Filterproductlist, using the
        // same code that row's adapter was built with.
        AppGlobal.normal_auction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber3 = 1;
                if (AppGlobal.normal_auction.isChecked()) {
                    referralRecycler.setVisibility(View.GONE);
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.VISIBLE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.GONE);
                    // Page 3 was reset just above, so the auction callback sees page 1 from the
                    // server and replaces the auction list rather than appending to it.
                    callGetAuctionProducts(categoryId, "");
                } else {
                    try {
                        // Removes auction entries, which are type "3", walking backwards so
                        // indexes still to be visited do not shift.
                        for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                            if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("3")) {
                                AppGlobal.Filterproductlist.remove(ii - 1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("print", String.valueOf(e));
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });
        // Risky auction filter: shows only the risky row and reloads it from page 1 when checked,
        // and drops type "4" entries when unchecked.
        AppGlobal.risky_auction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber4 = 1;
                if (AppGlobal.risky_auction.isChecked()) {
                    referralRecycler.setVisibility(View.GONE);
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.VISIBLE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.GONE);
                    callGetriskyAuctionProducts(categoryId, "");
                } else {
                    try {
                        for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                            if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("4")) {
                                AppGlobal.Filterproductlist.remove(ii - 1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("print", String.valueOf(e));
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });
        // Sweep filter: shows only the sweep row and reloads it from page 1 when checked, and
        // drops type "1" entries when unchecked.
        AppGlobal.sweep_stack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber = 1;
                if (AppGlobal.sweep_stack.isChecked()) {
                    referralRecycler.setVisibility(View.GONE);
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.VISIBLE);
                    callGetSweepProducts(categoryId, "");
                } else {
                    try {
                        for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                            if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("1")) {
                                AppGlobal.Filterproductlist.remove(ii - 1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("print", String.valueOf(e));
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();

            }
        });
        // Premium sweep filter: shows only the premium row and reloads it from page 1 when
        // checked, and drops type "2" entries when unchecked.
        AppGlobal.premium_sweepstack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber2 = 1;
                if (AppGlobal.premium_sweepstack.isChecked()) {
                    referralRecycler.setVisibility(View.GONE);
                    salesRecycler.setVisibility(View.GONE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.VISIBLE);
                    sweepRecycler.setVisibility(View.GONE);
                    callGetPremiumSweepProducts(categoryId, "");
                } else {
                    try {
                        for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                            if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("2")) {
                                AppGlobal.Filterproductlist.remove(ii - 1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("print", String.valueOf(e));
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });
        // Open purchase filter drives the sales row: it shows only that row and reloads it from
        // page 1 when checked, and drops type "5" entries when unchecked.
        AppGlobal.open_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber5 = 1;
                if (AppGlobal.open_purchase.isChecked()) {
                    referralRecycler.setVisibility(View.GONE);
                    salesRecycler.setVisibility(View.VISIBLE);
                    riskyAuctionRecycler.setVisibility(View.GONE);
                    auctionRecycler.setVisibility(View.GONE);
                    premiumSweepRecycler.setVisibility(View.GONE);
                    sweepRecycler.setVisibility(View.GONE);
                    callGetSalesProducts(categoryId, "");
                } else {
                    try {
                        for (int ii = AppGlobal.Filterproductlist.size(); ii > 0; ii--) {
                            if (AppGlobal.Filterproductlist.get(ii - 1).gettype().equals("5")) {
                                AppGlobal.Filterproductlist.remove(ii - 1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("print", String.valueOf(e));
                    }
                }
                if (productListAdapter != null) productListAdapter.notifyDataSetChanged();
            }
        });
        // Moves focus to the row whose adapter type code matches the "type" argument, for codes 2
        // to 6. Code "1", any other value or a missing argument leaves focus where it is.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("type") != null) {
            String productType = arguments.getString("type");
            if (productType.equals("2")) {
                premiumSweepRecycler.requestFocus();
            } else if (productType.equals("3")) {
                auctionRecycler.requestFocus();
            } else if (productType.equals("4")) {
                riskyAuctionRecycler.requestFocus();
            } else if (productType.equals("5")) {
                salesRecycler.requestFocus();
            } else if (productType.equals("6")) {
                referralRecycler.requestFocus();
            }
        }
        return view;
    }

    /**
     * Attaches one scroll listener per row. All six follow the same rule: when the last visible
     * position plus 2 exceeds the row's threshold and nothing is loading, raise the threshold by
     * 10 and, if more pages exist, ask for the next one.
     */
    private void scrollFunction() {
        sweepRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    // With the threshold at 10, reaching position 9 gives 11 > 10, so a page is
                    // requested and the threshold moves to 20. The next request then waits until
                    // position 19 is visible.
                    if ((lastVisibleItemPosition + 2) > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        // The threshold rises even when no page is left to fetch, so later scrolls
                        // within the same ten items do not retest the page counts.
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        // With totalPages 3 and currentPageNumber 3, no request is sent. The flag
                        // is cleared at once because no callback would clear it.
                        if (recyclerView != null && totalPages > currentPageNumber) {
                            currentPageNumber = currentPageNumber + 1;
                            Log.e("haiii", "haiii");
                            // Later sweep pages are requested with an empty category, not the
                            // categoryId field.
                            callGetSweepProducts("", "");
                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });
        premiumSweepRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Premium sweep row, using the suffix-2 counters under the same rule.
                int lastVisibleItemPosition = layoutManager2.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItemPosition + 2) > MAX_SCROLLING_LIMIT2) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT2 = MAX_SCROLLING_LIMIT2 + 10;
                        if (recyclerView != null && totalPages2 > currentPageNumber2) {
                            currentPageNumber2 = currentPageNumber2 + 1;
                            Log.e("haiii22", "haiii");
                            callGetPremiumSweepProducts("", "");
                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });
        auctionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Auction row, using the suffix-3 counters under the same rule.
                int lastVisibleItemPosition = layoutManager3.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItemPosition + 2) > MAX_SCROLLING_LIMIT3) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT3 = MAX_SCROLLING_LIMIT3 + 10;
                        if (recyclerView != null && totalPages3 > currentPageNumber3) {
                            currentPageNumber3 = currentPageNumber3 + 1;
                            Log.e("haiii22", "haiii");
                            callGetAuctionProducts("", "");
                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });
        riskyAuctionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Risky auction row, using the suffix-4 counters under the same rule.
                int lastVisibleItemPosition = layoutManager4.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItemPosition + 2) > MAX_SCROLLING_LIMIT4) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT4 = MAX_SCROLLING_LIMIT4 + 10;
                        if (recyclerView != null && totalPages4 > currentPageNumber4) {
                            currentPageNumber4 = currentPageNumber4 + 1;
                            Log.e("haiii22", "haiii");
                            callGetriskyAuctionProducts("", "");
                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });
        salesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sales row, using the suffix-5 counters under the same rule.
                int lastVisibleItemPosition = layoutManager5.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItemPosition + 2) > MAX_SCROLLING_LIMIT5) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT5 = MAX_SCROLLING_LIMIT5 + 10;
                        if (recyclerView != null && totalPages5 > currentPageNumber5) {
                            currentPageNumber5 = currentPageNumber5 + 1;
                            Log.e("haiii22", "haiii");
                            callGetSalesProducts("", "");
                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });
        referralRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Referral row, using the suffix-6 counters under the same rule.
                int lastVisibleItemPosition = layoutManager6.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItemPosition + 2) > MAX_SCROLLING_LIMIT6) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT6 = MAX_SCROLLING_LIMIT6 + 10;
                        if (recyclerView != null && totalPages6 > currentPageNumber6) {
                            currentPageNumber6 = currentPageNumber6 + 1;
                            Log.e("haiii22", "haiii");
                            // Later referral pages keep the current tier filter, sending an empty
                            // string when no tier is checked so that the request matches the
                            // unfiltered first load.
                            callGetReferralSalesProducts(list.isEmpty() ? "" : list.toString(), categoryId);
                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests one page of the referral row, choosing the page from currentPageNumber6 and the
     * tier filter from check. The callback adopts the server's page numbers, then either appends
     * items, sends the user to log in on status -1, or shows the server's message.
     */
    public void callGetReferralSalesProducts(final String check, String categoryId) {
        ref_loading.setVisibility(View.VISIBLE);
        // Set before the call is queued, so scroll listeners stop paging until this request
        // succeeds or fails.
        isAlreadyLoading = true;
        Call<ReferralProductsResponse> call = MyFunctions.getApi().getAllRefSalesProducts(token, currentPageNumber6, categoryId, check, lat, lng);
        call.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                ref_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // The loading bar and flag are already reset before this early return. A response
                // without a body, such as one from a non-2xx reply in Retrofit, or a body without
                // a status changes nothing else.
                if (response.body() == null || response.body().getStatus() == null) return;
                if (!check.equals("")) {
                    Log.e("main", "main");
                }
                // Unlike the other rows, this clears according to the local counter before the
                // status is read. A page-1 reload that comes back with an error status still
                // empties the referral list.
                if (currentPageNumber6 == 1) {
                    refsalesproductArray.clear();
                    MAX_SCROLLING_LIMIT6 = 10;
                }
                if (response.body().getStatus() == 1) {
                    ref_nodata.setVisibility(View.GONE);
                    if (response.body().getRefsalesproductlist() != null) {
                        // The server's counts replace the local ones, so the next scroll decision
                        // compares against the page the server actually returned.
                        totalPages6 = response.body().getTotalpages();
                        currentPageNumber6 = Integer.valueOf(response.body().getCurrentpageno());
                        if (refsalesproductArray == null) {
                            refsalesproductArray = new ArrayList<>();
                        }
                        refsalesproductArray.addAll(response.body().getRefsalesproductlist());
                        // The first successful response builds the adapter with type code "6" over
                        // the live list, and later responses only notify it because the list was
                        // changed in place.
                        if (productListAdapter6 == null) {
                            productListAdapter6 = new ProductListAdapter(activity, refsalesproductArray, "6");
                            referralRecycler.setAdapter(productListAdapter6);
                        } else {
                            productListAdapter6.notifyDataSetChanged();
                        }
                    } else {
                        ref_loading.setVisibility(View.GONE);
                    }
                } else if (response.body().getStatus() == -1) {
                    try {
                        MyFunctions.setSharedPrefs(activity, "Token", "");
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } catch (Exception e) {

                    }
                } else {
                    // Any other status shows the server's message in place of the row's content,
                    // and the list is left as it was.
                    ref_nodata.setVisibility(View.VISIBLE);
                    ref_nodata.setText(response.body().getMsg());
                }
            }

            // Network or conversion failures only hide the bar, release the flag and print the
            // stack trace. The page counter is not rolled back, so the page that failed is not
            // requested again.
            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                ref_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });
    }

    /**
     * Requests one page of the sales row using currentPageNumber5. The callback follows the
     * referral pattern, except that it clears the list only after adopting the server's page
     * number.
     */
    public void callGetSalesProducts(String check, String categoryId) {
        sales_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;
        Call<ReferralProductsResponse> call = MyFunctions.getApi().getAllSalesProducts(token, categoryId, currentPageNumber5, lat, lng);
        call.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                sales_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // A missing body returns early. A missing status skips every branch below, so only
                // the loading bar and flag change.
                if (response.body() == null) return;
                if (response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        sales_nodata.setVisibility(View.GONE);
                        if (response.body().getRefsalesproductlist() != null) {
                            totalPages5 = response.body().getTotalpages();
                            currentPageNumber5 = Integer.valueOf(response.body().getCurrentpageno());
                            if (salesproductArray == null) {
                                salesproductArray = new ArrayList<>();
                            }
                            // Clearing depends on the page the server reports. A page 1 reply
                            // replaces the list and resets the threshold, while page 2 or later
                            // appends.
                            if (currentPageNumber5 == 1) { salesproductArray.clear(); MAX_SCROLLING_LIMIT5 = 10; }
                            salesproductArray.addAll(response.body().getRefsalesproductlist());

                            if (productListAdapter5 == null) {
                                productListAdapter5 = new ProductListAdapter(activity, salesproductArray, "5");
                                salesRecycler.setAdapter(productListAdapter5);
                            } else {
                                productListAdapter5.notifyDataSetChanged();
                            }
                        } else {
                            sales_loading.setVisibility(View.GONE);
                        }
                    } else if (response.body().getStatus() == -1) {
                        try {
                            MyFunctions.setSharedPrefs(activity, "Token", "");
                            activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                    } else {
                        sales_loading.setVisibility(View.GONE);
                        sales_nodata.setVisibility(View.VISIBLE);
                        sales_nodata.setText(response.body().getMsg());

                    }
                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                sales_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });
    }

    /**
     * Requests one page of the risky auction row using currentPageNumber4. The callback fills
     * riskyproductArray and the adapter with type code "4".
     */
    public void callGetriskyAuctionProducts(final String check, String categoryId) {
        risk_auction_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;
        Call<ReferralProductsResponse> call = MyFunctions.getApi().getAllRiskyAuctionProducts(token, categoryId, currentPageNumber4, lat, lng);
        call.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                risk_auction_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // Same early exit as the referral request: the bar and flag are reset first, and
                // nothing else changes when the body or its status is null.
                if (response.body() == null || response.body().getStatus() == null) return;
                if (response.body().getStatus() == 1) {
                    if (response.body().getRefsalesproductlist() != null) {
                        risk_auction_nodata.setVisibility(View.GONE);
                        totalPages4 = response.body().getTotalpages();
                        currentPageNumber4 = Integer.valueOf(response.body().getCurrentpageno());
                        if (riskyproductArray == null) {
                            riskyproductArray = new ArrayList<>();
                        }
                        // Page 1 from the server replaces the risky list and resets its scroll
                        // threshold to 10. Later pages append.
                        if (currentPageNumber4 == 1) { riskyproductArray.clear(); MAX_SCROLLING_LIMIT4 = 10; }
                        riskyproductArray.addAll(response.body().getRefsalesproductlist());

                        if (productListAdapter4 == null) {
                            productListAdapter4 = new ProductListAdapter(activity, riskyproductArray, "4");
                            riskyAuctionRecycler.setAdapter(productListAdapter4);
                        } else {
                            productListAdapter4.notifyDataSetChanged();

                        }

                    } else {
                        risk_auction_loading.setVisibility(View.GONE);
                    }
                } else if (response.body().getStatus() == -1) {
                    try {
                        MyFunctions.setSharedPrefs(activity, "Token", "");
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } catch (Exception e) {

                    }
                } else {
                    risk_auction_loading.setVisibility(View.GONE);
                    risk_auction_nodata.setVisibility(View.VISIBLE);
                    risk_auction_nodata.setText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                risk_auction_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });
    }

    /**
     * Requests one page of the auction row using currentPageNumber3. The callback fills
     * productArray and the adapter with type code "3".
     */
    public void callGetAuctionProducts(String check, String categoryId) {
        auction_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;

        Call<ReferralProductsResponse> call = MyFunctions.getApi().getAllAuctionProducts(token, categoryId, currentPageNumber3, lat, lng);
        call.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                auction_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                // There is no null check on the body here. Any exception in this block, including
                // one from a missing body or an unparsable page number, is caught and ignored, and
                // the bar and flag have already been reset.
                try {
                    if (response.body().getStatus() == 1) {
                        auction_nodata.setVisibility(View.GONE);
                        if (response.body().getRefsalesproductlist() != null) {
                            totalPages3 = response.body().getTotalpages();
                            currentPageNumber3 = Integer.valueOf(response.body().getCurrentpageno());
                            if (productArray == null) {
                                productArray = new ArrayList<>();
                            }
                            // Page 1 from the server replaces the auction list and resets its
                            // threshold. Later pages append.
                            if (currentPageNumber3 == 1) { productArray.clear(); MAX_SCROLLING_LIMIT3 = 10; }
                            productArray.addAll(response.body().getRefsalesproductlist());
                            if (productListAdapter3 == null) {
                                productListAdapter3 = new ProductListAdapter(activity, productArray, "3");
                                auctionRecycler.setAdapter(productListAdapter3);
                            } else {
                                productListAdapter3.notifyDataSetChanged();
                            }
                        } else {
                            auction_loading.setVisibility(View.GONE);
                        }
                    } else if (response.body().getStatus() == -1) {
                        MyFunctions.setSharedPrefs(activity, "Token", "");
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        auction_loading.setVisibility(View.GONE);
                        auction_nodata.setVisibility(View.VISIBLE);
                        auction_nodata.setText(response.body().getMsg());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                auction_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests one page of the premium sweep row using currentPageNumber2. The callback fills
     * premiumSweepStacklist and the adapter with type code "2".
     */
    public void callGetPremiumSweepProducts(String check, String categoryId) {
        pre_sweep_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;

        Call<ReferralProductsResponse> call = MyFunctions.getApi().getAllPremiumsSweepProducts(token, categoryId, currentPageNumber2, lat, lng);
        call.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                pre_sweep_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                if (response.body() == null || response.body().getStatus() == null) return;
                if (response.body().getStatus() == 1) {
                    pre_sweep_nodata.setVisibility(View.GONE);
                    // The page counts are adopted before the product list is checked, so a
                    // successful reply with no list still updates them.
                    totalPages2 = response.body().getTotalpages();
                    currentPageNumber2 = Integer.valueOf(response.body().getCurrentpageno());
                    if (response.body().getRefsalesproductlist() != null) {
                        if (premiumSweepStacklist == null) {
                            premiumSweepStacklist = new ArrayList<>();
                        }
                        // Page 1 from the server replaces the premium list and resets its
                        // threshold. Later pages append.
                        if (currentPageNumber2 == 1) { premiumSweepStacklist.clear(); MAX_SCROLLING_LIMIT2 = 10; }
                        premiumSweepStacklist.addAll(response.body().getRefsalesproductlist());
                        if (productListAdapter2 == null) {
                            productListAdapter2 = new ProductListAdapter(activity, premiumSweepStacklist, "2");
                            premiumSweepRecycler.setAdapter(productListAdapter2);
                        } else {
                            productListAdapter2.notifyDataSetChanged();
                        }
                    }
                } else if (response.body().getStatus() == -1) {
                    pre_sweep_loading.setVisibility(View.GONE);
                    MyFunctions.setSharedPrefs(activity, "Token", "");
                    activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    pre_sweep_loading.setVisibility(View.GONE);
                    pre_sweep_nodata.setVisibility(View.VISIBLE);
                    pre_sweep_nodata.setText(response.body().getMsg());
                }
            }

            // Failures here only hide the bar and release the flag. Nothing is logged, and the
            // page counter keeps its advanced value.
            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                pre_sweep_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;

            }
        });
    }

    /**
     * Requests one page of the sweep row using currentPageNumber. The callback fills
     * sweepstakeproductlist and the adapter with type code "1".
     */
    public void callGetSweepProducts(String check, String categoryId) {
        isAlreadyLoading = true;
        sweep_loading.setVisibility(View.VISIBLE);
        Call<ReferralProductsResponse> call = MyFunctions.getApi().getAllSweepProducts(token, categoryId, currentPageNumber, lat, lng);
        call.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                sweep_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                if (response.body() == null || response.body().getStatus() == null) return;
                if (response.body().getStatus() == 1) {
                    totalPages = response.body().getTotalpages();
                    currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                    sweep_nodata.setVisibility(View.GONE);
                    if (sweepstakeproductlist == null) {
                        sweepstakeproductlist = new ArrayList<>();
                    }
                    // The clear and threshold reset happen before the list is null-checked, so a
                    // page-1 success with no items still empties the row.
                    if (currentPageNumber == 1) { sweepstakeproductlist.clear(); MAX_SCROLLING_LIMIT = 10; }
                    if (response.body().getRefsalesproductlist() != null) sweepstakeproductlist.addAll(response.body().getRefsalesproductlist());
                    // The adapter is built even when the reply carried no items, so this row gets
                    // an adapter after its first successful status.
                    if (productListAdapter == null) {
                        productListAdapter = new ProductListAdapter(activity, sweepstakeproductlist, "1");
                        sweepRecycler.setAdapter(productListAdapter);
                    } else {
                        productListAdapter.notifyDataSetChanged();
                    }
                } else if (response.body().getStatus() == -1) {
                    MyFunctions.setSharedPrefs(activity, "Token", "");
                    activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    sweep_loading.setVisibility(View.GONE);
                    sweep_nodata.setVisibility(View.VISIBLE);
                    sweep_nodata.setText(response.body().getMsg());
                }
                // When the request carried a category, the sweep adapter is notified again after
                // the status branches, whichever status came back.
                if (!categoryId.equals("")) {
                    productListAdapter.notifyDataSetChanged();
                }
            }

            // Failures hide the bar and release the flag without logging, and the page counter
            // keeps its advanced value.
            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                sweep_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
            }
        });
    }

    /**
     * Hides the shared menu icon that onCreateView made visible, before the default stop handling
     * runs.
     */
    @Override
    public void onStop() {
        Main2Activity.imgRightMenu.setVisibility(View.GONE);
        super.onStop();
    }
}
