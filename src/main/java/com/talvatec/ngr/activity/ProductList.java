/*
 * Shows six horizontally scrolling product rows on one screen: sweepstakes, premium sweepstakes,
 * auctions, risky auctions, open sales and referral sales. The filter checkboxes held in AppGlobal
 * and the category checkboxes built into Main2Activity's drawer layout decide which rows are
 * fetched and shown. onCreateView gives each row its own list, adapter and layout manager, fires
 * the first fetch for each row, then wires the listeners. Each fetch posts the row's page number,
 * filters and location through Retrofit. Its callback appends a page, restarts the list at page
 * one, shows the server message, or opens LoginScreen on status -1. Page counters, filter lists
 * and one shared isAlreadyLoading flag are changed by listeners, scroll handlers and callbacks
 * alike.
 */
package com.talvatec.ngr.activity;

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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.ProductListAdapter;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.CategoriesResponse;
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
 * Fragment that owns all six rows and their paging state. applyFilters is the single place that
 * rebuilds every row from the eight AppGlobal checkboxes and the selected categories. The per-row
 * fetch methods are also public, so callers can refresh one row on its own.
 */
public class ProductList extends Fragment {

    /**
     * Set true in onStart and false in onStop, so it reads true only while this fragment is
     * started. It is public and static, so any other class can read it without holding a reference
     * to the fragment.
     */
    public static boolean active = false;

    TextView text;
    /**
     * One horizontal LinearLayoutManager per row, numbered in the same order as the recyclers on
     * the next line. The scroll listeners ask these same instances for the last visible position,
     * so swapping a manager on a recycler without updating the field would make paging read the
     * wrong row.
     */
    LinearLayoutManager layoutManager,layoutManager2,layoutManager3,layoutManager4,layoutManager5,layoutManager6;
    ProgressBar loading;
    RecyclerView sweepRecycler,premiumSweepRecycler,auctionRecycler,riskyAuctionRecycler,salesRecycler,referralRecycler;
    /**
     * One adapter per row. The third constructor argument is the row code "1" to "6": sweep,
     * premium sweep, auction, risky auction, sales and referral. The same codes are matched
     * against gettype() when the unchecking listeners prune AppGlobal.Filterproductlist.
     */
    ProductListAdapter productListAdapter,productListAdapter2,productListAdapter3,productListAdapter4,productListAdapter5,productListAdapter6;
    FragmentActivity activity;
    /**
     * Read once from the shared preference "Token" in onCreateView and sent with each product
     * request. A status of -1 in the sales, risky, auction, premium and sweep callbacks overwrites
     * the stored preference with an empty string; this field itself keeps its value.
     */
    String token;
    /**
     * categoryId is never assigned in this class, so every listener that passes it sends an empty
     * category argument.
     */
    String categoryId = "", type = "";
    List<EarnFeatureRewardsResponse.FeatureRewards> earnFeatureRewardsResponse = new ArrayList<>();

    /**
     * Page counters, one per row, in the same order as the recyclers. They start at 1 and are
     * reset to 1 by the listeners and by applyFilters. A scroll handler increments its counter
     * just before a fetch, and a successful callback overwrites it with the page number the server
     * reports.
     */
    int currentPageNumber = 1,currentPageNumber2 = 1,currentPageNumber3 = 1,currentPageNumber4 = 1,currentPageNumber5 = 1,currentPageNumber6 = 1;
    /**
     * Total page counts reported by the server. They default to 0, so a scroll handler's
     * totalPages > currentPageNumber test fails, and no further page is requested, until that row
     * has had a successful response.
     */
    int totalPages, totalPages2, totalPages3, totalPages4, totalPages5, totalPages6;
    /**
     * isAlreadyLoading is one flag for all six rows and the category request. Each fetch sets it
     * true when it starts, and its response or failure sets it false. While it is true, every
     * scroll handler ignores scrolling, so no row pages further while any request is pending.
     */
    private boolean isAlreadyLoading, isAlreadyLoading2;
    /**
     * Per-row scroll thresholds. A row requests its next page once lastVisibleItem + 2 exceeds its
     * threshold, and the threshold then grows by 10. For example, with 10 and the item at index 9
     * visible, 11 > 10 triggers and the threshold becomes 20; the next trigger needs index 19. A
     * page-one response resets the threshold to 10.
     */
    private int MAX_SCROLLING_LIMIT = 10, MAX_SCROLLING_LIMIT2 = 10, MAX_SCROLLING_LIMIT3 = 10, MAX_SCROLLING_LIMIT4 = 10, MAX_SCROLLING_LIMIT5 = 10, MAX_SCROLLING_LIMIT6 = 10;
    /**
     * Six spinners, one per row, bound by ButterKnife. Each becomes visible when its row's fetch
     * starts and is hidden in that fetch's response and failure callbacks.
     */
    @BindView(R.id.pre_sweep_loading)
    ProgressBar pre_sweep_loading;
    @BindView(R.id.sweep_loading)
    ProgressBar sweep_loading;
    @BindView(R.id.auction_loading)
    ProgressBar auction_loading;
    @BindView(R.id.risk_auction_loading)
    ProgressBar risk_auction_loading;
    @BindView(R.id.sales_loading)
    ProgressBar sales_loading;
    @BindView(R.id.ref_loading)
    ProgressBar ref_loading;
    /**
     * Per-row empty-state labels. A callback hides its label when a page arrives. The label is
     * shown, with the server's message as text, when the status is neither 1 nor -1. Listeners and
     * applyFilters also show it when they clear a row.
     */
    @BindView(R.id.pre_sweep_nodata)
    TextView pre_sweep_nodata;
    @BindView(R.id.sweep_nodata)
    TextView sweep_nodata;
    @BindView(R.id.auction_nodata)
    TextView auction_nodata;
    @BindView(R.id.risk_auction_nodata)
    TextView risk_auction_nodata;
    @BindView(R.id.sales_nodata)
    TextView sales_nodata;
    @BindView(R.id.ref_nodata)
    TextView ref_nodata;
    /**
     * Containers for whole rows. Listeners and applyFilters make a row GONE when its type filter
     * excludes it, and VISIBLE when it is selected or when no type filter is set at all.
     */
    @BindView(R.id.sweep_rel)
    RelativeLayout sweep_rel;
    @BindView(R.id.pre_sweep_rel)
    RelativeLayout pre_sweep_rel;
    @BindView(R.id.risk_auction_rel)
    RelativeLayout risk_auction_rel;
    @BindView(R.id.auction_rel)
    RelativeLayout auction_rel;
    @BindView(R.id.ref_rel)
    RelativeLayout ref_rel;
    @BindView(R.id.sales_rel)
    RelativeLayout sales_rel;
    /**
     * Selected referral tiers, stored with literal quotes: platinum adds "\"1\"", gold "\"2\"",
     * silver "\"3\"". ArrayList.toString joins them as ["1", "2"], and that text is what reaches
     * the referral request as its sales type argument.
     */
    ArrayList<String> selectedSalesTypes = new ArrayList<>();
    /**
     * Backing lists for the six rows, in the order referral, sales, risky auction, auction,
     * premium sweep, sweep. Callbacks clear them for page one and append later pages; listeners
     * clear them when filters change. Each change is followed by notifyDataSetChanged on the
     * matching adapter.
     */
    List<ReferralProductsResponse.Refsalesproductlist> referralsalesproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> salesproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> riskyproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> productArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> premiumSweepStacklist = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> sweepstakeproductlist = new ArrayList<>();
    /**
     * Categories from the last successful category request. A click listener reads an entry by the
     * index it captured when its checkbox was built, so this list has to keep the same order as
     * the drawer checkboxes.
     */
    List<CategoriesResponse.Categorylist> categoriesArray = new ArrayList<>();
    /**
     * Selected category ids, each wrapped in literal quotes. With ids 5 and 9 selected, toString()
     * yields ["5", "9"], which is sent as the category argument. An empty list is sent as ""
     * instead, via explicit isEmpty checks.
     */
    List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * Latitude and longitude as strings, sent with each product request. They stay "" when
     * GPSTracker reports that location is unavailable.
     */
    String  lat = "", lng = "";
    /**
     * Builds the view, resets the shared filter checkboxes, attaches adapters and scroll
     * listeners, and fires one unfiltered fetch per row. It then wires the eight type checkboxes
     * and finally requests the categories. Because the recyclers and listeners depend on fields
     * set earlier in this method, the order of these steps matters.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winnable, container, false);
        // Binding must happen before the @BindView spinners, labels and containers are touched a
        // few lines below; otherwise those fields are still null.
        ButterKnife.bind(this, view);
        activity = getActivity();
        text = view.findViewById(R.id.text);

        // The eight checkboxes live in AppGlobal and outlive this view. They are re-enabled and
        // unchecked here so they match this instance's empty selectedSalesTypes and
        // selectedCategoryIds; otherwise a box left checked from a previous view would not match
        // what is actually loaded.
        AppGlobal.platinum.setEnabled(true);
        AppGlobal.gold.setEnabled(true);
        AppGlobal.silver.setEnabled(true);
        AppGlobal.risky_auction.setEnabled(true);
        AppGlobal.premium_sweepstack.setEnabled(true);
        AppGlobal.sweep_stack.setEnabled(true);
        AppGlobal.open_purchase.setEnabled(true);
        AppGlobal.normal_auction.setEnabled(true);

        AppGlobal.platinum.setChecked(false);
        AppGlobal.gold.setChecked(false);
        AppGlobal.silver.setChecked(false);
        AppGlobal.risky_auction.setChecked(false);
        AppGlobal.premium_sweepstack.setChecked(false);
        AppGlobal.sweep_stack.setChecked(false);
        AppGlobal.open_purchase.setChecked(false);
        AppGlobal.normal_auction.setChecked(false);

        // All spinners start hidden; each one is shown only when its row's fetch begins.
        text.setVisibility(View.VISIBLE);
        pre_sweep_loading.setVisibility(View.GONE);
        sweep_loading.setVisibility(View.GONE);
        auction_loading.setVisibility(View.GONE);
        risk_auction_loading.setVisibility(View.GONE);
        sales_loading.setVisibility(View.GONE);
        ref_loading.setVisibility(View.GONE);
        // The six recyclers are looked up by id rather than bound. Their order here defines which
        // layout manager, adapter, list and page counter belong to which row.
        sweepRecycler = view.findViewById(R.id.linear_layout);
        premiumSweepRecycler = view.findViewById(R.id.linear_layout2);
        auctionRecycler = view.findViewById(R.id.linear_layout3);
        riskyAuctionRecycler = view.findViewById(R.id.linear_layout4);
        salesRecycler = view.findViewById(R.id.linear_layout5);
        referralRecycler = view.findViewById(R.id.linear_layout6);
        // Each row scrolls horizontally. The scroll listeners later call
        // findLastVisibleItemPosition on these exact managers.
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
        // Falls back to an empty token when none is stored. Requests are still sent, and a server
        // reply of -1 then leads to LoginScreen.
        token = MyFunctions.getSharedPrefs(activity, "Token", "");
        // When location cannot be obtained, the settings prompt is shown and lat and lng stay "",
        // so the first requests carry empty coordinates.
        GPSTracker tracker = new GPSTracker(getActivity());
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            lat = String.valueOf(tracker.getLatitude());
            lng = String.valueOf(tracker.getLongitude());
        }

        // callGetAllCategories appends one checkbox per category to this shared layout. Clearing
        // it first keeps a recreated view from stacking a second set of category boxes.
        Main2Activity.linear_layout.removeAllViews();

        // Adapters are attached to the still-empty lists before any fetch. The callbacks then only
        // need to fill a list and call notifyDataSetChanged; the null-adapter branches there
        // create a new adapter only if this field was lost.
        productListAdapter = new ProductListAdapter(activity, sweepstakeproductlist, "1");
        sweepRecycler.setAdapter(productListAdapter);

        productListAdapter2 = new ProductListAdapter(activity, premiumSweepStacklist, "2");
        premiumSweepRecycler.setAdapter(productListAdapter2);

        productListAdapter3 = new ProductListAdapter(activity, productArray, "3");
        auctionRecycler.setAdapter(productListAdapter3);

        productListAdapter4= new ProductListAdapter(activity, riskyproductArray, "4");
        riskyAuctionRecycler.setAdapter(productListAdapter4);

        productListAdapter5 = new ProductListAdapter(activity, salesproductArray, "5");
        salesRecycler.setAdapter(productListAdapter5);

        productListAdapter6 = new ProductListAdapter(activity, referralsalesproductArray, "6");
        referralRecycler.setAdapter(productListAdapter6);

        // Scroll listeners are attached before the first fetches, so paging is already in place
        // when the first page arrives. It stays dormant until totalPages is set by a response.
        scrollFunction();

        // Six unfiltered first-page requests run at once. Each sets isAlreadyLoading and blocks
        // touches on the window until its own response or failure arrives.
        callGetReferralSalesProducts("", "");

        callGetSalesProducts("", "");

        callGetriskyAuctionProducts("", "");

        callGetAuctionProducts("", "");

        callGetPremiumSweepProducts("", "");

        callGetSweepProducts("", "");


        // Platinum toggles referral tier "1". The referral page is reset first so the next
        // referral fetch starts at page one. Checking adds the quoted code and rebuilds through
        // applyFilters. Unchecking removes that entry, then either refetches referrals with the
        // remaining tiers or clears the referral row when none remain.
        AppGlobal.platinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber6 = 1;
                if (AppGlobal.platinum.isChecked()){
                    ref_rel.setVisibility(View.VISIBLE);
                    selectedSalesTypes.add("\"1\"");
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        applyFilters();
                    }
                    Log.e("list: ", String.valueOf(selectedSalesTypes.toString()));
                }
                else{
                    // Scans the tier list for "\"1\"". When it is removed and other tiers remain,
                    // the rows are rebuilt. When none remain, the referral list is emptied, its
                    // label is shown, and AppGlobal.Filterproductlist entries of type "6" are
                    // dropped.
                    for(int i=0;i<selectedSalesTypes.size();i++) {
                        if (selectedSalesTypes.get(i).equals("\"1\"")) {
                            selectedSalesTypes.remove(i);
                            if(!selectedSalesTypes.isEmpty()){
                                if (!selectedCategoryIds.isEmpty()) {
                                    applyFilters();
                                }
                                else{
                                    applyFilters();
                                    callGetReferralSalesProducts(selectedSalesTypes.toString(),categoryId);
                                }

                            }
                            else{
                                referralsalesproductArray.clear();
                                productListAdapter6.notifyDataSetChanged();
                                ref_nodata.setVisibility(View.VISIBLE);
                                try {

                                    // Walks from the end so that removing index z-1 only shifts
                                    // entries already checked. For size 3 the checks run on
                                    // indexes 2, 1 and then 0. Any exception is logged and
                                    // swallowed, so a failure here never stops the listener.
                                    for (int z = AppGlobal.Filterproductlist.size(); z > 0; z--) {
                                        if (AppGlobal.Filterproductlist.get(z - 1).gettype().equals("6")) {
                                            AppGlobal.Filterproductlist.remove(z - 1);
                                            Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                                        }

                                    }


                                } catch (Exception ex) {
                                    Log.e("print", String.valueOf(ex));
                                }
                            }
                        }

                    }
                    // The final step after the scan. With categories selected, applyFilters
                    // decides everything. With no tier left, the referral row is also cleared and
                    // hidden. Otherwise only the referral row is refetched with the remaining
                    // tiers.
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    } else if (selectedSalesTypes.isEmpty()) {
                        applyFilters();
                        referralsalesproductArray.clear();
                        productListAdapter6.notifyDataSetChanged();
                        ref_nodata.setVisibility(View.VISIBLE);
                        ref_rel.setVisibility(View.GONE);
                    }
                    else {
                        callGetReferralSalesProducts(selectedSalesTypes.toString(), categoryId);
                    }

                }
                // Refreshes the sweep row's adapter once the listener's list changes are done.
                productListAdapter.notifyDataSetChanged();
            }
        });
        // Gold toggles referral tier "2". It makes the referral row visible before anything else.
        // When checked with no category selected, it requests referrals for the current tiers and
        // then calls applyFilters, which issues its own referral request after resetting every
        // page counter.
        AppGlobal.gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref_rel.setVisibility(View.VISIBLE);
                currentPageNumber6 = 1;
                if (AppGlobal.gold.isChecked()){
                    selectedSalesTypes.add("\"2\"");
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        callGetReferralSalesProducts(selectedSalesTypes.toString(),categoryId);
                        applyFilters();

                    }
                    Log.e("list: ", String.valueOf(selectedSalesTypes.toString()));
                }
                else{
                    // Same scan as platinum, but for "\"2\"". A match is removed, then remaining
                    // tiers trigger a rebuild and refetch, while an empty tier list clears the
                    // referral row and drops Filterproductlist entries of type "6".
                    for(int i=0;i<selectedSalesTypes.size();i++) {
                        if (selectedSalesTypes.get(i).equals("\"2\"")) {
                            selectedSalesTypes.remove(i);
                            if(!selectedSalesTypes.isEmpty()){
                                if (!selectedCategoryIds.isEmpty()) {
                                    applyFilters();
                                }
                                else{
                                    applyFilters();
                                    callGetReferralSalesProducts(selectedSalesTypes.toString(), categoryId);
                                }

                            }
                            else{
                                referralsalesproductArray.clear();
                                productListAdapter6.notifyDataSetChanged();
                                ref_nodata.setVisibility(View.VISIBLE);

                                try {

                                    for (int z = AppGlobal.Filterproductlist.size(); z > 0; z--) {
                                        if (AppGlobal.Filterproductlist.get(z - 1).gettype().equals("6")) {
                                            AppGlobal.Filterproductlist.remove(z - 1);
                                            Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                                        }

                                    }


                                } catch (Exception ex) {
                                    Log.e("print", String.valueOf(ex));
                                }
                            }
                        }

                    }
                    // Same closing decision as platinum: categories present means applyFilters; no
                    // tiers left means the referral row is also emptied and hidden; otherwise only
                    // referrals are refetched with the remaining tiers.
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    } else if (selectedSalesTypes.isEmpty()) {
                        applyFilters();
                        referralsalesproductArray.clear();
                        productListAdapter6.notifyDataSetChanged();
                        ref_nodata.setVisibility(View.VISIBLE);

                        ref_rel.setVisibility(View.GONE);
                    }
                    else {
                        callGetReferralSalesProducts(selectedSalesTypes.toString(), categoryId);
                    }


                    AppGlobal.Filterproductlist.isEmpty();
                }

                productListAdapter.notifyDataSetChanged();
            }
        });
        // Silver toggles referral tier "3" and follows the gold listener's steps. The only
        // additions are log lines that print the tier list after a removal.
        AppGlobal.silver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref_rel.setVisibility(View.VISIBLE);
                currentPageNumber6 = 1;
                if (AppGlobal.silver.isChecked()){
                    selectedSalesTypes.add("\"3\"");
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        callGetReferralSalesProducts(selectedSalesTypes.toString(),categoryId);
                        applyFilters();

                    }

                    Log.e("list: ", String.valueOf(selectedSalesTypes.toString()));
                }
                else{

                    // Scans for "\"3\"". After removal, remaining tiers lead to a rebuild; an
                    // empty list clears referrals and prunes Filterproductlist entries of type
                    // "6".
                    for(int i=0;i<selectedSalesTypes.size();i++){
                        if(selectedSalesTypes.get(i).equals("\"3\"")){
                            selectedSalesTypes.remove(i);
                            Log.e("list: ", String.valueOf(selectedSalesTypes.toString()));
                            if(!selectedSalesTypes.isEmpty()){
                                if (!selectedCategoryIds.isEmpty()) {
                                    applyFilters();
                                }
                                else{
                                    applyFilters();
                                    callGetReferralSalesProducts(selectedSalesTypes.toString(), categoryId);
                                }

                            }
                            else{
                                referralsalesproductArray.clear();
                                productListAdapter6.notifyDataSetChanged();
                                ref_nodata.setVisibility(View.VISIBLE);
                                try {

                                    for (int z = AppGlobal.Filterproductlist.size(); z > 0; z--) {
                                        if (AppGlobal.Filterproductlist.get(z - 1).gettype().equals("6")) {
                                            AppGlobal.Filterproductlist.remove(z - 1);
                                            Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                                        }

                                    }


                                } catch (Exception ex) {
                                    Log.e("print", String.valueOf(ex));
                                }
                            }
                        }

                    }

                    // Closing decision after the silver scan, in the same order as gold:
                    // categories, then empty tiers (hide and clear the referral row), then refetch
                    // with the remaining tiers.
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    } else if (selectedSalesTypes.isEmpty()) {
                        applyFilters();
                        ref_rel.setVisibility(View.GONE);

                        referralsalesproductArray.clear();
                        productListAdapter6.notifyDataSetChanged();
                        ref_nodata.setVisibility(View.VISIBLE);
                    } else {
                        callGetReferralSalesProducts(selectedSalesTypes.toString(), categoryId);
                    }
                }

                productListAdapter.notifyDataSetChanged();
            }
        });

        // Normal auction toggles row "3". It resets that row's page and shows the row. When
        // checked with no category selected, it fetches auctions and then rebuilds through
        // applyFilters. When unchecked, it either rebuilds or clears and hides the auction row,
        // then removes Filterproductlist entries of type "3".
        AppGlobal.normal_auction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auction_rel.setVisibility(View.VISIBLE);
                currentPageNumber3 = 1;
                if(AppGlobal.normal_auction.isChecked()) {
                    if (selectedCategoryIds.isEmpty()) {
                        callGetAuctionProducts("",categoryId);
                        applyFilters();
                    }
                    else{
                        applyFilters();
                    }
                }
                else{
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        applyFilters();
                        productArray.clear();
                        productListAdapter3.notifyDataSetChanged();
                        auction_nodata.setVisibility(View.VISIBLE);
                        auction_rel.setVisibility(View.GONE);
                    }
                    // Reverse walk so removals do not shift unchecked indexes. Exceptions are only
                    // logged.
                    try {

                        for (int i = AppGlobal.Filterproductlist.size(); i > 0; i--) {
                            if(AppGlobal.Filterproductlist.get(i-1).gettype().equals("3")) {
                                AppGlobal.Filterproductlist.remove(i-1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                            }

                        }


                    }
                    catch (Exception e){
                        Log.e("print", String.valueOf(e));
                    }

                }

                productListAdapter.notifyDataSetChanged();
            }
        });
        // Risky auction toggles row "4", with the same steps as normal auction: reset page 4,
        // fetch or rebuild when checked, and on uncheck clear and hide the row and prune
        // Filterproductlist entries of type "4".
        AppGlobal.risky_auction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                risk_auction_rel.setVisibility(View.VISIBLE);
                currentPageNumber4 = 1;
                if(AppGlobal.risky_auction.isChecked()) {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        callGetriskyAuctionProducts("",categoryId);
                        applyFilters();
                    }
                }
                else {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        applyFilters();
                        riskyproductArray.clear();
                        productListAdapter4.notifyDataSetChanged();
                        risk_auction_nodata.setVisibility(View.VISIBLE);
                        risk_auction_rel.setVisibility(View.GONE);
                    }

                    try {

                        for (int i = AppGlobal.Filterproductlist.size(); i > 0; i--) {
                            if(AppGlobal.Filterproductlist.get(i-1).gettype().equals("4")) {
                                AppGlobal.Filterproductlist.remove(i-1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                            }

                        }


                    }
                    catch (Exception e){
                        Log.e("print", String.valueOf(e));
                    }
                }

                productListAdapter.notifyDataSetChanged();
            }
        });

        // Sweepstakes toggles row "1". It resets the sweep page counter, fetches or rebuilds when
        // checked, and on uncheck clears and hides the sweep row and drops Filterproductlist
        // entries of type "1".
        AppGlobal.sweep_stack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sweep_rel.setVisibility(View.VISIBLE);
                currentPageNumber = 1;
                if(AppGlobal.sweep_stack.isChecked()) {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        callGetSweepProducts("",categoryId);
                        applyFilters();
                    }
                }
                else {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        applyFilters();
                        sweepstakeproductlist.clear();
                        productListAdapter.notifyDataSetChanged();
                        sweep_nodata.setVisibility(View.VISIBLE);
                        sweep_rel.setVisibility(View.GONE);

                    }

                    try {

                        for (int i = AppGlobal.Filterproductlist.size(); i > 0; i--) {
                            if(AppGlobal.Filterproductlist.get(i-1).gettype().equals("1")) {
                                AppGlobal.Filterproductlist.remove(i-1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                            }

                        }


                    }
                    catch (Exception e){
                        Log.e("print", String.valueOf(e));
                    }
                }

                productListAdapter.notifyDataSetChanged();
            }
        });
        // Premium sweepstakes toggles row "2". It resets page 2, fetches or rebuilds when checked,
        // and on uncheck clears the premium list and drops Filterproductlist entries of type "2".
        // It ends by refreshing the premium adapter rather than the sweep one.
        AppGlobal.premium_sweepstack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pre_sweep_rel.setVisibility(View.VISIBLE);
                currentPageNumber2 = 1;

                if(AppGlobal.premium_sweepstack.isChecked()) {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        callGetPremiumSweepProducts("",categoryId);
                        applyFilters();
                    }
                }
                else {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        applyFilters();
                        premiumSweepStacklist.clear();
                        productListAdapter2.notifyDataSetChanged();
                        pre_sweep_nodata.setVisibility(View.VISIBLE);
                        pre_sweep_rel.setVisibility(View.GONE);
                    }

                    try {

                        for (int i = AppGlobal.Filterproductlist.size(); i > 0; i--) {
                            if(AppGlobal.Filterproductlist.get(i-1).gettype().equals("2")) {
                                AppGlobal.Filterproductlist.remove(i-1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                            }

                        }


                    }
                    catch (Exception e){
                        Log.e("print", String.valueOf(e));
                    }
                }

                productListAdapter2.notifyDataSetChanged();
            }
        });
        // Open purchase toggles row "5", the sales row. It resets page 5, fetches or rebuilds when
        // checked, and on uncheck clears and hides the sales row and removes Filterproductlist
        // entries of type "5".
        AppGlobal.open_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sales_rel.setVisibility(View.VISIBLE);
                currentPageNumber5 = 1;
                if (AppGlobal.open_purchase.isChecked()){
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        callGetSalesProducts("",categoryId);
                        applyFilters();

                    }
                }
                else {
                    if (!selectedCategoryIds.isEmpty()) {
                        applyFilters();
                    }
                    else{
                        applyFilters();
                        salesproductArray.clear();
                        productListAdapter5.notifyDataSetChanged();
                        sales_nodata.setVisibility(View.VISIBLE);
                        sales_rel.setVisibility(View.GONE);
                    }
                    try {

                        for (int i = AppGlobal.Filterproductlist.size(); i > 0; i--) {
                            if(AppGlobal.Filterproductlist.get(i-1).gettype().equals("5")) {
                                AppGlobal.Filterproductlist.remove(i-1);
                                Log.e("size", String.valueOf(AppGlobal.Filterproductlist.size()));

                            }

                        }


                    }
                    catch (Exception e){
                        Log.e("print", String.valueOf(e));
                    }
                }

                productListAdapter.notifyDataSetChanged();
            }
        });

        // Categories are requested last. Their checkboxes are appended to the drawer layout that
        // was cleared earlier in this method.
        callGetAllCategories();

        return view;
    }
    /**
     * Attaches one paging listener per row. All six share the isAlreadyLoading guard but keep
     * their own threshold, page counter and total pages. The scroll-state overrides only call the
     * superclass.
     */
    private void scrollFunction() {
        sweepRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Trace: with threshold 10 and items 0 to 9 visible, 9 + 2 = 11 > 10, so the row
                // asks for more and the threshold moves to 20.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT) {
                        // The flag is raised before the request starts, so the burst of onScrolled
                        // calls during a fling cannot start a second request. The callback lowers
                        // it again.
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        // A further page is only requested while the server's total exceeds the
                        // current page. If it does not, the flag is lowered again because no
                        // callback will do it. The threshold has already grown by 10 either way.
                        if (view != null && totalPages > currentPageNumber) {
                            ++currentPageNumber;
                            Log.e("haiii", "haiii");
                            // Sweep paging keeps the active category filter; an empty selection is
                            // sent as "" rather than "[]".
                            callGetSweepProducts("", selectedCategoryIds.isEmpty() ? "" : selectedCategoryIds.toString());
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
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Premium sweep paging follows the same threshold logic using layoutManager2,
                // MAX_SCROLLING_LIMIT2 and page counter 2.
                int lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT2) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT2 = MAX_SCROLLING_LIMIT2 + 10;
                        if (view != null && totalPages2 > currentPageNumber2) {
                            ++currentPageNumber2;
                            Log.e("haiii22", "haiii");

                            callGetPremiumSweepProducts("", selectedCategoryIds.isEmpty() ? "" : selectedCategoryIds.toString());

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
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Auction paging follows the same logic with layout manager 3 and page counter 3,
                // and keeps the category filter.
                int lastVisibleItem = layoutManager3.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT3) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT3 = MAX_SCROLLING_LIMIT3 + 10;
                        if (view != null && totalPages3 > currentPageNumber3) {
                            ++currentPageNumber3;
                            Log.e("haiii22", "haiii");

                            callGetAuctionProducts("", selectedCategoryIds.isEmpty() ? "" : selectedCategoryIds.toString());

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
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Risky auction paging follows the same logic with layout manager 4 and page
                // counter 4.
                int lastVisibleItem = layoutManager4.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT4) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT4 = MAX_SCROLLING_LIMIT4 + 10;
                        if (view != null && totalPages4 > currentPageNumber4) {
                            ++currentPageNumber4;
                            Log.e("haiii22", "haiii");

                            callGetriskyAuctionProducts("", selectedCategoryIds.isEmpty() ? "" : selectedCategoryIds.toString());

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
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Sales paging follows the same logic with layout manager 5 and page counter 5.
                int lastVisibleItem = layoutManager5.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT5) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT5 = MAX_SCROLLING_LIMIT5 + 10;
                        if (view != null && totalPages5 > currentPageNumber5) {
                            ++currentPageNumber5;
                            Log.e("haiii22", "haiii");

                            callGetSalesProducts("", selectedCategoryIds.isEmpty() ? "" : selectedCategoryIds.toString());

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
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Referral paging follows the same logic with layout manager 6 and page counter 6.
                int lastVisibleItem = layoutManager6.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT6) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT6 = MAX_SCROLLING_LIMIT6 + 10;
                        if (view != null && totalPages6 > currentPageNumber6) {
                            ++currentPageNumber6;
                            Log.e("haiii22", "haiii");

                            // Referral paging sends both filters, each as "" when empty, so a
                            // later page matches the tier and category selection that produced
                            // page one.
                            callGetReferralSalesProducts(selectedSalesTypes.isEmpty() ? "" : selectedSalesTypes.toString(), selectedCategoryIds.isEmpty() ? "" : selectedCategoryIds.toString());

                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });

    }
    /**
     * Requests one page of referral products for page currentPageNumber6 with the given category
     * and tier texts plus coordinates. Callers must set currentPageNumber6 first, since it is read
     * here rather than passed in.
     */
    public void callGetReferralSalesProducts(String salesTypes, String categoryId) {
        // Touches on the whole window are ignored until this request's response or failure clears
        // the flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        ref_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;
        // Retrofit's enqueue runs the request off the main thread and delivers both callbacks on
        // Android's main thread, so they can touch views directly.
        MyFunctions.getApi().getAllRefSalesProducts(token,currentPageNumber6,categoryId,salesTypes,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                // Spinner, window flag and loading guard are all reset before the null-body
                // return, so an empty reply still releases the screen and paging.
                ref_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                if (response.body() == null) return;
                if (!salesTypes.equals("")){
                    Log.e("main","main");
                }

                // Status 1 with a list: the server's total and current page are stored, page one
                // restarts the list and its scroll threshold, and later pages are appended. For
                // example, with a reported current page of 2 and 20 items held, the new items
                // follow at index 20.
                if (response.body().getStatus() == 1) {
                    if (response.body().getRefsalesproductlist() != null) {
                        totalPages6 = response.body().getTotalpages();
                        // The server's page number replaces the local counter, so paging continues
                        // from whatever page the server reports.
                        currentPageNumber6 = Integer.valueOf(response.body().getCurrentpageno());
                        ref_nodata.setVisibility(View.GONE);
                        if (referralsalesproductArray == null) {
                            referralsalesproductArray = new ArrayList<>();
                        }
                        // Page one means a fresh query: old items are dropped and the threshold
                        // goes back to 10 so paging triggers at index 9 again.
                        if (currentPageNumber6 == 1){
                            referralsalesproductArray.clear();
                            MAX_SCROLLING_LIMIT6 = 10;
                        }
                        // Appends at the current size, which is the same as a plain addAll at the
                        // end.
                        referralsalesproductArray.addAll(referralsalesproductArray.size(),response.body().getRefsalesproductlist());

                        if (productListAdapter6 == null) {
                            productListAdapter6 = new ProductListAdapter(activity, referralsalesproductArray,"6");
                            referralRecycler.setAdapter(productListAdapter6);
                        } else {
                            productListAdapter6.notifyDataSetChanged();
                        }
                    }
                    else{
                        ref_loading.setVisibility(View.GONE);
                    }
                } else if (response.body().getStatus() == -1) {
                    try {
                        MyFunctions.toastShort(activity, response.body().getMsg());
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                                .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));}
                    catch (Exception e){

                    }

                }
                else {
                    // Any other status empties the row and shows the server's message in its
                    // label.
                    referralsalesproductArray.clear();
                    productListAdapter6.notifyDataSetChanged();
                    ref_nodata.setVisibility(View.VISIBLE);
                    ref_nodata.setText(response.body().getMsg());
                }
            }

            // Failures only release the spinner, touch block and loading guard. The list keeps
            // whatever it held.
            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                ref_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });

    }
    /**
     * Requests one page of open-sale products for page currentPageNumber5. The check argument is
     * not sent. Paging and list handling mirror the referral fetch.
     */
    public void callGetSalesProducts(String check, String categoryId) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        sales_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;

        MyFunctions.getApi().getAllSalesProducts(token,categoryId,currentPageNumber5,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                sales_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                if (response.body() == null) return;
                // The sales callback is the only product callback that checks for a null status
                // before comparing it. A reply without a status leaves the row untouched.
                if (response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        if (response.body().getRefsalesproductlist() != null) {
                            totalPages5 = response.body().getTotalpages();
                            currentPageNumber5 = Integer.valueOf(response.body().getCurrentpageno());
                            sales_nodata.setVisibility(View.GONE);

                            if (salesproductArray == null) {
                                salesproductArray = new ArrayList<>();
                            }
                            if (currentPageNumber5 == 1){
                                salesproductArray.clear();
                                MAX_SCROLLING_LIMIT5 = 10;
                            }
                            salesproductArray.addAll(salesproductArray.size(),response.body().getRefsalesproductlist());

                            if (productListAdapter5 == null) {
                                productListAdapter5 = new ProductListAdapter(activity, salesproductArray,"5");
                                salesRecycler.setAdapter(productListAdapter5);
                            } else {
                                productListAdapter5.notifyDataSetChanged();
                            }
                        }
                        else{
                            sales_loading.setVisibility(View.GONE);
                        }
                    }
                    else if (response.body().getStatus() == -1) {
                        try {

                            MyFunctions.toastShort(activity, response.body().getMsg());
                            // On -1 the stored token is also blanked before LoginScreen is opened,
                            // so a later launch does not reuse it.
                            MyFunctions.setSharedPrefs(activity, "Token", "");
                            activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                                    .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        catch (Exception e){

                        }

                    }

                    else {
                        // Any other status empties the sales list and shows the server's message.
                        sales_loading.setVisibility(View.GONE);
                        salesproductArray.clear();
                        productListAdapter5.notifyDataSetChanged();
                        sales_nodata.setVisibility(View.VISIBLE);
                        sales_nodata.setText(response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                sales_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });

    }
    /**
     * Rebuilds every row from the current filters. With no type box checked, all six rows are
     * shown and refetched, filtered only by category. Otherwise every list is cleared and every
     * row hidden, then only the selected types are revealed and fetched, and unselected rows are
     * left empty with their label shown.
     */
    public void applyFilters(){
        // All counters go back to 1, so each fetch started below asks for page one and its
        // callback clears the list before adding.
        currentPageNumber = currentPageNumber2 = currentPageNumber3 = currentPageNumber4 = currentPageNumber5 = currentPageNumber6 = 1;
        // True only when all eight type boxes are unchecked, which means no type filter applies.
        if (!AppGlobal.platinum.isChecked() && !AppGlobal.gold.isChecked() && !AppGlobal.silver.isChecked() && !AppGlobal.risky_auction.isChecked() && !AppGlobal.premium_sweepstack.isChecked() && !AppGlobal.sweep_stack.isChecked() && !AppGlobal.open_purchase.isChecked() && !AppGlobal.normal_auction.isChecked()){

            sweep_rel.setVisibility(View.VISIBLE);
            pre_sweep_rel.setVisibility(View.VISIBLE);
            auction_rel.setVisibility(View.VISIBLE);
            risk_auction_rel.setVisibility(View.VISIBLE);
            sales_rel.setVisibility(View.VISIBLE);
            ref_rel.setVisibility(View.VISIBLE);
            // Without categories the six requests carry no filter; otherwise each carries the
            // quoted id list, for example ["5", "9"].
            if(selectedCategoryIds.isEmpty()){
                callGetReferralSalesProducts("", "");

                callGetSalesProducts("", "");

                callGetriskyAuctionProducts("", "");

                callGetAuctionProducts("", "");

                callGetPremiumSweepProducts("", "");

                callGetSweepProducts("", "");


            }
            else{
                callGetReferralSalesProducts("", selectedCategoryIds.toString());

                callGetSalesProducts("", selectedCategoryIds.toString());

                callGetriskyAuctionProducts("", selectedCategoryIds.toString());

                callGetAuctionProducts("", selectedCategoryIds.toString());

                callGetPremiumSweepProducts("", selectedCategoryIds.toString());

                callGetSweepProducts("", selectedCategoryIds.toString());

            }



        }
        else{

            // Lists are emptied before the hidden rows are decided, so a row that is not refetched
            // below shows nothing.
            referralsalesproductArray.clear();
            salesproductArray.clear();
            riskyproductArray.clear();
            productArray.clear();
            premiumSweepStacklist.clear();
            sweepstakeproductlist.clear();

            // All rows are hidden first; each block below reveals only the rows whose type is
            // selected.
            sweep_rel.setVisibility(View.GONE);
            pre_sweep_rel.setVisibility(View.GONE);
            auction_rel.setVisibility(View.GONE);
            risk_auction_rel.setVisibility(View.GONE);
            sales_rel.setVisibility(View.GONE);
            ref_rel.setVisibility(View.GONE);
            // Any selected tier shows the referral row and fetches it with the tier list, adding
            // the category list when one is selected.
            if (!selectedSalesTypes.isEmpty()){
                ref_rel.setVisibility(View.VISIBLE);
                if(selectedCategoryIds.isEmpty()){
                    callGetReferralSalesProducts(selectedSalesTypes.toString(), "");

                }
                else{
                    callGetReferralSalesProducts(selectedSalesTypes.toString(), selectedCategoryIds.toString());

                }
            }
            else{
                ref_rel.setVisibility(View.GONE);
                if(selectedCategoryIds.isEmpty()){
                    callGetReferralSalesProducts("", selectedCategoryIds.toString());

                }
                else{
                    callGetReferralSalesProducts("", "");

                }

            }

         // Risky auctions are shown and fetched only when their box is checked; otherwise the row
         // is hidden, cleared and labelled empty. The next three blocks repeat this for premium
         // sweep, sweep and sales.
         if (AppGlobal.risky_auction.isChecked()) {
             risk_auction_rel.setVisibility(View.VISIBLE);
             if(selectedCategoryIds.isEmpty()){
                 callGetriskyAuctionProducts("", "");


             }
             else{
                 callGetriskyAuctionProducts("", selectedCategoryIds.toString());


             }
         }
         else{
             risk_auction_rel.setVisibility(View.GONE);
             riskyproductArray.clear();
             productListAdapter4.notifyDataSetChanged();
             risk_auction_nodata.setVisibility(View.VISIBLE);
         }

         if (AppGlobal.premium_sweepstack.isChecked()) {
             pre_sweep_rel.setVisibility(View.VISIBLE);
             if(selectedCategoryIds.isEmpty()){
                 callGetPremiumSweepProducts("", "");


             }
             else{
                 callGetPremiumSweepProducts("", selectedCategoryIds.toString());


             }

         }
         else{
             pre_sweep_rel.setVisibility(View.GONE);
             premiumSweepStacklist.clear();
             productListAdapter2.notifyDataSetChanged();
             pre_sweep_nodata.setVisibility(View.VISIBLE);

         }



         if (AppGlobal.sweep_stack.isChecked()) {
             sweep_rel.setVisibility(View.VISIBLE);
             if(selectedCategoryIds.isEmpty()){
                 callGetSweepProducts("", "");


             }
             else{
                 callGetSweepProducts("", selectedCategoryIds.toString());


             }
         }
         else{
             sweep_rel.setVisibility(View.GONE);
             sweepstakeproductlist.clear();
             productListAdapter.notifyDataSetChanged();
             sweep_nodata.setVisibility(View.VISIBLE);
         }

         if (AppGlobal.open_purchase.isChecked()){
             sales_rel.setVisibility(View.VISIBLE);
             if(selectedCategoryIds.isEmpty()){
                 callGetSalesProducts("", "");


             }
             else{
                 callGetSalesProducts("", selectedCategoryIds.toString());


             }

         }
         else{
             sales_rel.setVisibility(View.GONE);
             salesproductArray.clear();
             productListAdapter5.notifyDataSetChanged();
             sales_nodata.setVisibility(View.VISIBLE);
         }

            // Normal auctions follow the same pattern using productArray and adapter 3.
            if (AppGlobal.normal_auction.isChecked()){
                auction_rel.setVisibility(View.VISIBLE);
                if(selectedCategoryIds.isEmpty()){
                    callGetAuctionProducts("", "");


                }
                else{
                    callGetAuctionProducts("", selectedCategoryIds.toString());


                }

            }
            else {
                auction_rel.setVisibility(View.GONE);
                productArray.clear();
                productListAdapter3.notifyDataSetChanged();
                auction_nodata.setVisibility(View.VISIBLE);
            }

           // Every adapter is notified once the lists have been cleared or left for the callbacks
           // to fill.
           productListAdapter.notifyDataSetChanged();
            productListAdapter2.notifyDataSetChanged();
            productListAdapter3.notifyDataSetChanged();
            productListAdapter4.notifyDataSetChanged();
            productListAdapter5.notifyDataSetChanged();
            productListAdapter6.notifyDataSetChanged();




        }

    }


    /**
     * Requests one page of risky-auction products for page currentPageNumber4, with the same
     * callback shape as the referral fetch. Status -1 additionally blanks the stored token.
     */
    public void callGetriskyAuctionProducts(String check, String categoryId) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        risk_auction_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;

        MyFunctions.getApi().getAllRiskyAuctionProducts(token,categoryId,currentPageNumber4,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                risk_auction_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                if (response.body() == null) return;

                if (response.body().getStatus() == 1) {
                    if (response.body().getRefsalesproductlist() != null) {
                        totalPages4 = response.body().getTotalpages();
                        currentPageNumber4 = Integer.valueOf(response.body().getCurrentpageno());
                        risk_auction_nodata.setVisibility(View.GONE);

                        if (riskyproductArray == null) {
                            riskyproductArray = new ArrayList<>();
                        }
                        // Page one resets the risky list and its threshold back to 10; later pages
                        // are appended after the existing items.
                        if (currentPageNumber4 == 1){
                            riskyproductArray.clear();
                            MAX_SCROLLING_LIMIT4 = 10;
                        }
                        riskyproductArray.addAll(riskyproductArray.size(),response.body().getRefsalesproductlist());

                        if (productListAdapter4 == null) {
                            productListAdapter4 = new ProductListAdapter(activity, riskyproductArray,"4");
                            riskyAuctionRecycler.setAdapter(productListAdapter4);
                        } else {
                            productListAdapter4.notifyDataSetChanged();
                        }
                    }
                    else  {
                        risk_auction_loading.setVisibility(View.GONE);

                    }}
                else if (response.body().getStatus() == -1) {
                    try {

                        MyFunctions.toastShort(activity, response.body().getMsg());
                        MyFunctions.setSharedPrefs(activity, "Token", "");
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                                .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    catch (Exception e){

                    }


                }
                else {
                    // Other statuses clear the risky row and show the server's message.
                    risk_auction_loading.setVisibility(View.GONE);
                    riskyproductArray.clear();
                    productListAdapter4.notifyDataSetChanged();
                    risk_auction_nodata.setVisibility(View.VISIBLE);
                    risk_auction_nodata.setText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                risk_auction_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });

    }
    /**
     * Requests one page of auction products for page currentPageNumber3. Unlike the other
     * callbacks, the body is read inside a try with an empty catch, so a null body or any error in
     * handling is silently ignored after the spinner and touch block are released.
     */
    public void callGetAuctionProducts(String check,String categoryId) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        auction_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;

        MyFunctions.getApi().getAllAuctionProducts(token,categoryId,currentPageNumber3,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                auction_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                try {


                    if (response.body().getStatus() == 1) {
                        if (response.body().getRefsalesproductlist() != null) {
                            totalPages3 = response.body().getTotalpages();
                            currentPageNumber3 = Integer.valueOf(response.body().getCurrentpageno());

                            auction_nodata.setVisibility(View.GONE);
                            if (productArray == null) {
                                productArray = new ArrayList<>();
                            }
                            // Page one clears the auction list and resets MAX_SCROLLING_LIMIT3 to
                            // 10; later pages are appended.
                            if (currentPageNumber3 == 1) {
                                productArray.clear();
                                MAX_SCROLLING_LIMIT3 = 10;
                            }
                            productArray.addAll(productArray.size(), response.body().getRefsalesproductlist());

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
                        MyFunctions.toastShort(activity, response.body().getMsg());
                        MyFunctions.setSharedPrefs(activity, "Token", "");
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                                .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        // Other statuses show the server's message and then empty the auction row.
                        auction_loading.setVisibility(View.GONE);
                        auction_nodata.setVisibility(View.VISIBLE);
                        auction_nodata.setText(response.body().getMsg());
                        productArray.clear();
                        productListAdapter3.notifyDataSetChanged();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                auction_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });

    }
    /**
     * Requests one page of premium sweepstakes for page currentPageNumber2. Totals and the page
     * number are stored before the list is null-checked, so a status-1 reply without a list still
     * moves the paging state.
     */
    public void callGetPremiumSweepProducts(String check, String categoryId) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        pre_sweep_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;

        MyFunctions.getApi().getAllPremiumsSweepProducts(token,categoryId,currentPageNumber2,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                pre_sweep_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (response.body() == null) return;

                if (response.body().getStatus() == 1) {
                    totalPages2 = response.body().getTotalpages();
                    currentPageNumber2 = Integer.valueOf(response.body().getCurrentpageno());
                    if (response.body().getRefsalesproductlist() != null) {
                        pre_sweep_nodata.setVisibility(View.GONE);
                        if (premiumSweepStacklist == null) {
                            premiumSweepStacklist = new ArrayList<>();
                        }
                        // Page one clears the premium list and resets its threshold to 10.
                        if (currentPageNumber2 == 1) {
                            premiumSweepStacklist.clear();
                            MAX_SCROLLING_LIMIT2 = 10;
                        }
                        premiumSweepStacklist.addAll(premiumSweepStacklist.size(), response.body().getRefsalesproductlist());

                        if (productListAdapter2 == null) {
                            productListAdapter2 = new ProductListAdapter(activity, premiumSweepStacklist, "2");
                            premiumSweepRecycler.setAdapter(productListAdapter2);
                        } else {
                            productListAdapter2.notifyDataSetChanged();
                        }
                    }

                } else if (response.body().getStatus() == -1) {
                    pre_sweep_loading.setVisibility(View.GONE);
                    MyFunctions.toastShort(activity, response.body().getMsg());
                    MyFunctions.setSharedPrefs(activity, "Token", "");
                    activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                            .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    // Other statuses clear the premium list and show the server's message.
                    pre_sweep_loading.setVisibility(View.GONE);
                    premiumSweepStacklist.clear();
                    productListAdapter2.notifyDataSetChanged();
                    pre_sweep_nodata.setVisibility(View.VISIBLE);
                    pre_sweep_nodata.setText(response.body().getMsg());

                }
            }

            // The premium failure path releases state but logs nothing.
            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                pre_sweep_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;

            }
        });

    }
    /**
     * Requests one page of sweepstakes for page currentPageNumber. On status 1 the page
     * bookkeeping and the page-one clear run before the list null check, and the adapter is
     * notified even when no items came back, so a page-one reply with no list leaves the row
     * empty.
     */
    public void callGetSweepProducts(String check,String categoryId) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        isAlreadyLoading = true;
        sweep_loading.setVisibility(View.VISIBLE);

        MyFunctions.getApi().getAllSweepProducts(token,categoryId, currentPageNumber,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                sweep_loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (response.body() == null) return;

                if (response.body().getStatus() == 1) {
                    totalPages = response.body().getTotalpages();
                    currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                    sweep_nodata.setVisibility(View.GONE);
                    if (sweepstakeproductlist == null) {
                        sweepstakeproductlist = new ArrayList<>();
                    }
                    if (currentPageNumber == 1) {
                        sweepstakeproductlist.clear();
                        MAX_SCROLLING_LIMIT = 10;
                    }
                    if (response.body().getRefsalesproductlist() != null) {
                        sweepstakeproductlist.addAll(sweepstakeproductlist.size(), response.body().getRefsalesproductlist());
                    }

                        if (productListAdapter == null) {
                            productListAdapter = new ProductListAdapter(activity, sweepstakeproductlist, "1");
                            sweepRecycler.setAdapter(productListAdapter);
                        } else {
                            productListAdapter.notifyDataSetChanged();
                    }
                }
                else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(activity, response.body().getMsg());
                    MyFunctions.setSharedPrefs(activity, "Token", "");
                    activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                            .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

                else{
                    sweep_loading.setVisibility(View.GONE);
                    sweepstakeproductlist.clear();
                    productListAdapter.notifyDataSetChanged();
                    sweep_nodata.setVisibility(View.VISIBLE);
                    sweep_nodata.setText(response.body().getMsg());

                }
                // With a category filter the sweep adapter is notified once more after any branch,
                // including the -1 branch.
                if (!categoryId.equals("")){
                    productListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                sweep_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;

            }
        });

    }
    /**
     * Loads the category list and builds one checkbox per category into
     * Main2Activity.linear_layout. Unlike the product fetches, it does not block touches or show a
     * spinner, though it still raises the shared loading guard.
     */
    private void callGetAllCategories() {
        isAlreadyLoading = true;

        MyFunctions.getApi().getAllCategories(1,"").enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                isAlreadyLoading = false;
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    if (response.body().getCategorylist() != null) {
                        if (categoriesArray == null) {
                            categoriesArray = new ArrayList<>();
                        }
                        categoriesArray.clear();
                        categoriesArray.addAll(response.body().getCategorylist());
                        try {
                            // one checkbox per category in the filter drawer
                            for (int i = 0; i < categoriesArray.size(); i++) {
                                    // Each checkbox is inflated from adap_categories and appended
                                    // to the drawer, in list order.
                                    View view = getActivity().getLayoutInflater().inflate(R.layout.adap_categories, null, true);
                                    final CheckBox category = view.findViewById(R.id.category);
                                    category.setText(categoriesArray.get(i).getCategoryname());
                                    Main2Activity.linear_layout.addView(view);
                                    // The index is captured so the listener can read the id and
                                    // name of its own category from categoriesArray when clicked.
                                    final int finalI = i;
                                    category.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Any category change restarts all six rows at page
                                            // one.
                                            currentPageNumber = currentPageNumber2 = currentPageNumber3 = currentPageNumber4 = currentPageNumber5 = currentPageNumber6 = 1;
                                            if (category.isChecked()) {
                                                // Checking a category empties
                                                // AppGlobal.Filterproductlist, records the quoted
                                                // id, clears all six lists and then refetches.
                                                AppGlobal.Filterproductlist.clear();
                                                Log.e("haiiia", categoriesArray.get(finalI).getCategoryname());
                                                selectedCategoryIds.add("\"" + categoriesArray.get(finalI).getCategoryid() + "\"");
                                                Log.e("listtt add",selectedCategoryIds.toString());
                                                referralsalesproductArray.clear();
                                                salesproductArray.clear();
                                                riskyproductArray.clear();
                                                productArray.clear();
                                                premiumSweepStacklist.clear();
                                                sweepstakeproductlist.clear();

                                                // With no type box checked, all six rows are shown
                                                // and fetched with the new category list.
                                                if (!AppGlobal.platinum.isChecked() && !AppGlobal.gold.isChecked() && !AppGlobal.silver.isChecked() && !AppGlobal.risky_auction.isChecked() && !AppGlobal.premium_sweepstack.isChecked() && !AppGlobal.sweep_stack.isChecked() && !AppGlobal.open_purchase.isChecked() && !AppGlobal.normal_auction.isChecked()) {
                                                    callGetReferralSalesProducts( "", selectedCategoryIds.toString());

                                                    callGetSalesProducts("", selectedCategoryIds.toString());

                                                    callGetriskyAuctionProducts("", selectedCategoryIds.toString());

                                                    callGetAuctionProducts("", selectedCategoryIds.toString());

                                                    callGetPremiumSweepProducts("", selectedCategoryIds.toString());

                                                    callGetSweepProducts("", selectedCategoryIds.toString());
                                                    sweep_rel.setVisibility(View.VISIBLE);
                                                    pre_sweep_rel.setVisibility(View.VISIBLE);
                                                    auction_rel.setVisibility(View.VISIBLE);
                                                    risk_auction_rel.setVisibility(View.VISIBLE);
                                                    sales_rel.setVisibility(View.VISIBLE);
                                                    ref_rel.setVisibility(View.VISIBLE);


                                                } else {
                                                    // With type filters active, only the selected rows
                                                    // are refetched with the categories and the rest are
                                                    // hidden. The referral row depends on whether any
                                                    // tier is selected.
                                                    if (!selectedSalesTypes.isEmpty()) {
                                                        callGetReferralSalesProducts( selectedSalesTypes.toString(),selectedCategoryIds.toString());
                                                        ref_rel.setVisibility(View.VISIBLE);

                                                    }else{
                                                        ref_rel.setVisibility(View.GONE);

                                                    }
                                                    if (AppGlobal.risky_auction.isChecked()) {
                                                        risk_auction_rel.setVisibility(View.VISIBLE);
                                                        callGetriskyAuctionProducts("", selectedCategoryIds.toString());

                                                    }else{
                                                        risk_auction_rel.setVisibility(View.GONE);

                                                    }

                                                    if ( AppGlobal.premium_sweepstack.isChecked()) {
                                                        pre_sweep_rel.setVisibility(View.VISIBLE);
                                                        callGetPremiumSweepProducts("", selectedCategoryIds.toString());


                                                    }
                                                    else{
                                                        pre_sweep_rel.setVisibility(View.GONE);

                                                    }

                                                    if (AppGlobal.sweep_stack.isChecked()) {
                                                        sweep_rel.setVisibility(View.VISIBLE);
                                                        callGetSweepProducts("", selectedCategoryIds.toString());

                                                    }
                                                    else{
                                                        sweep_rel.setVisibility(View.GONE);

                                                    }
                                                    if (AppGlobal.open_purchase.isChecked()) {
                                                        sales_rel.setVisibility(View.VISIBLE);
                                                        callGetSalesProducts("", selectedCategoryIds.toString());

                                                    }
                                                    else{
                                                        sales_rel.setVisibility(View.GONE);

                                                    }
                                                    if (AppGlobal.normal_auction.isChecked()) {
                                                        auction_rel.setVisibility(View.VISIBLE);
                                                        callGetAuctionProducts("", selectedCategoryIds.toString());

                                                    }else{
                                                        auction_rel.setVisibility(View.GONE);

                                                    }
                                                }
                                            } else {
                                                // Unchecking a category clears all six lists before
                                                // removing its quoted id from the selection.
                                                referralsalesproductArray.clear();
                                                salesproductArray.clear();
                                                riskyproductArray.clear();
                                                productArray.clear();
                                                premiumSweepStacklist.clear();
                                                sweepstakeproductlist.clear();

                                                // Compares each entry with this category's quoted id
                                                // and removes the match.
                                                for (int i=0; i<selectedCategoryIds.size(); i++){
                                                    if (selectedCategoryIds.get(i)!= null){
                                                        if (selectedCategoryIds.get(i).equals("\"" + categoriesArray.get(finalI).getCategoryid() + "\"")) {
                                                            selectedCategoryIds.remove(i);
                                                            Log.e("listtt add", selectedCategoryIds.toString());
                                                        }
                                                    }

                                                }
                                                // When no category remains, applyFilters rebuilds
                                                // the rows from the type boxes alone.
                                                if(selectedCategoryIds.isEmpty()){
                                                    applyFilters();

                                                }
                                                else{
                                                    // With categories left and no type box checked, all
                                                    // six rows are shown and fetched with the remaining
                                                    // ids; otherwise applyFilters applies both filters.
                                                    if (!AppGlobal.platinum.isChecked() && !AppGlobal.gold.isChecked() && !AppGlobal.silver.isChecked() && !AppGlobal.risky_auction.isChecked() && !AppGlobal.premium_sweepstack.isChecked() && !AppGlobal.sweep_stack.isChecked() && !AppGlobal.open_purchase.isChecked() && !AppGlobal.normal_auction.isChecked()) {
                                                        sweep_rel.setVisibility(View.VISIBLE);
                                                        pre_sweep_rel.setVisibility(View.VISIBLE);
                                                        auction_rel.setVisibility(View.VISIBLE);
                                                        risk_auction_rel.setVisibility(View.VISIBLE);
                                                        sales_rel.setVisibility(View.VISIBLE);
                                                        ref_rel.setVisibility(View.VISIBLE);
                                                        callGetReferralSalesProducts( "", selectedCategoryIds.toString());

                                                        callGetSalesProducts("", selectedCategoryIds.toString());

                                                        callGetriskyAuctionProducts("", selectedCategoryIds.toString());

                                                        callGetAuctionProducts("", selectedCategoryIds.toString());

                                                        callGetPremiumSweepProducts("", selectedCategoryIds.toString());

                                                        callGetSweepProducts("", selectedCategoryIds.toString());

                                                    }
                                                    else{
                                                        applyFilters();
                                                    }



                                                }

                                            }
                                            // Refreshes the sweep adapter after any category
                                            // change.
                                            productListAdapter.notifyDataSetChanged();

                                        }
                                    });
                                }
                        }
                            catch (Exception e){
                                Log.e("hai", e.toString());
                            }
                    }
                } else if (response.body().getStatus() == -1) {
                    // Status -1 on the category request also blanks the token and opens
                    // LoginScreen, here through the fragment's own startActivity.
                    MyFunctions.toastShort(getActivity(), response.body().getMsg());
                    MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                    startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent
                            .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });

    }
    /**
     * Marks the fragment as started.
     */
    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }
    /**
     * Clears the started mark, so readers of active see false once the fragment is stopped.
     */
    @Override
    public void onStop(){
        super.onStop();
        active = false;
    }


}
