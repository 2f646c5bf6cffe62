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

public class ProductList extends Fragment {

    public static boolean active = false;

    TextView text;
    LinearLayoutManager layoutManager,layoutManager2,layoutManager3,layoutManager4,layoutManager5,layoutManager6;
    ProgressBar loading;
    RecyclerView sweepRecycler,premiumSweepRecycler,auctionRecycler,riskyAuctionRecycler,salesRecycler,referralRecycler;
    ProductListAdapter productListAdapter,productListAdapter2,productListAdapter3,productListAdapter4,productListAdapter5,productListAdapter6;
    FragmentActivity activity;
    String token;
    String categoryId = "", type = "";
    List<EarnFeatureRewardsResponse.FeatureRewards> earnFeatureRewardsResponse = new ArrayList<>();

    int currentPageNumber = 1,currentPageNumber2 = 1,currentPageNumber3 = 1,currentPageNumber4 = 1,currentPageNumber5 = 1,currentPageNumber6 = 1;
    int totalPages, totalPages2, totalPages3, totalPages4, totalPages5, totalPages6;
    private boolean isAlreadyLoading, isAlreadyLoading2;
    private int MAX_SCROLLING_LIMIT = 10, MAX_SCROLLING_LIMIT2 = 10, MAX_SCROLLING_LIMIT3 = 10, MAX_SCROLLING_LIMIT4 = 10, MAX_SCROLLING_LIMIT5 = 10, MAX_SCROLLING_LIMIT6 = 10;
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
    ArrayList<String> list = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> referralsalesproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> salesproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> riskyproductArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> productArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> premiumSweepStacklist = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> sweepstakeproductlist = new ArrayList<>();
    List<CategoriesResponse.Categorylist> categoriesArray = new ArrayList<>();
    List<String> arrayList = new ArrayList<>();
    String  lat = "", lng = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winnable, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        text = view.findViewById(R.id.text);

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

        text.setVisibility(View.VISIBLE);
        pre_sweep_loading.setVisibility(View.GONE);
        sweep_loading.setVisibility(View.GONE);
        auction_loading.setVisibility(View.GONE);
        risk_auction_loading.setVisibility(View.GONE);
        sales_loading.setVisibility(View.GONE);
        ref_loading.setVisibility(View.GONE);
        sweepRecycler = view.findViewById(R.id.linear_layout);
        premiumSweepRecycler = view.findViewById(R.id.linear_layout2);
        auctionRecycler = view.findViewById(R.id.linear_layout3);
        riskyAuctionRecycler = view.findViewById(R.id.linear_layout4);
        salesRecycler = view.findViewById(R.id.linear_layout5);
        referralRecycler = view.findViewById(R.id.linear_layout6);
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
        token = MyFunctions.getSharedPrefs(activity, "Token", "");
        GPSTracker tracker = new GPSTracker(getActivity());
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            lat = String.valueOf(tracker.getLatitude());
            lng = String.valueOf(tracker.getLongitude());
        }

        Main2Activity.linear_layout.removeAllViews();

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

        scrollFunction();

        callGetReferralSalesProducts("", "");

        callGetSalesProducts("", "");

        callGetriskyAuctionProducts("", "");

        callGetAuctionProducts("", "");

        callGetPremiumSweepProducts("", "");

        callGetSweepProducts("", "");


        AppGlobal.platinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPageNumber6 = 1;
                if (AppGlobal.platinum.isChecked()){
                    ref_rel.setVisibility(View.VISIBLE);
                    list.add("\"1\"");
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        common();
                    }
                    Log.e("list: ", String.valueOf(list.toString()));
                }
                else{
                    for(int i=0;i<list.size();i++) {
                        if (list.get(i).equals("\"1\"")) {
                            list.remove(i);
                            if(!list.isEmpty()){
                                if (!arrayList.isEmpty()) {
                                    common();
                                }
                                else{
                                    common();
                                    callGetReferralSalesProducts(list.toString(),categoryId);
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
                    if (!arrayList.isEmpty()) {
                        common();
                    } else if (list.isEmpty()) {
                        common();
                        referralsalesproductArray.clear();
                        productListAdapter6.notifyDataSetChanged();
                        ref_nodata.setVisibility(View.VISIBLE);
                        ref_rel.setVisibility(View.GONE);
                    }
                    else {
                        callGetReferralSalesProducts(list.toString(), categoryId);
                    }

                }
                productListAdapter.notifyDataSetChanged();
            }
        });
        AppGlobal.gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref_rel.setVisibility(View.VISIBLE);
                currentPageNumber6 = 1;
                if (AppGlobal.gold.isChecked()){
                    list.add("\"2\"");
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        callGetReferralSalesProducts(list.toString(),categoryId);
                        common();

                    }
                    Log.e("list: ", String.valueOf(list.toString()));
                }
                else{
                    for(int i=0;i<list.size();i++) {
                        if (list.get(i).equals("\"2\"")) {
                            list.remove(i);
                            if(!list.isEmpty()){
                                if (!arrayList.isEmpty()) {
                                    common();
                                }
                                else{
                                    common();
                                    callGetReferralSalesProducts(list.toString(), categoryId);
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
                    if (!arrayList.isEmpty()) {
                        common();
                    } else if (list.isEmpty()) {
                        common();
                        referralsalesproductArray.clear();
                        productListAdapter6.notifyDataSetChanged();
                        ref_nodata.setVisibility(View.VISIBLE);

                        ref_rel.setVisibility(View.GONE);
                    }
                    else {
                        callGetReferralSalesProducts(list.toString(), categoryId);
                    }


                    AppGlobal.Filterproductlist.isEmpty();
                }

                productListAdapter.notifyDataSetChanged();
            }
        });
        AppGlobal.silver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref_rel.setVisibility(View.VISIBLE);
                currentPageNumber6 = 1;
                if (AppGlobal.silver.isChecked()){
                    list.add("\"3\"");
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        callGetReferralSalesProducts(list.toString(),categoryId);
                        common();

                    }

                    Log.e("list: ", String.valueOf(list.toString()));
                }
                else{

                    for(int i=0;i<list.size();i++){
                        if(list.get(i).equals("\"3\"")){
                            list.remove(i);
                            Log.e("list: ", String.valueOf(list.toString()));
                            if(!list.isEmpty()){
                                if (!arrayList.isEmpty()) {
                                    common();
                                }
                                else{
                                    common();
                                    callGetReferralSalesProducts(list.toString(), categoryId);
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

                    if (!arrayList.isEmpty()) {
                        common();
                    } else if (list.isEmpty()) {
                        common();
                        ref_rel.setVisibility(View.GONE);

                        referralsalesproductArray.clear();
                        productListAdapter6.notifyDataSetChanged();
                        ref_nodata.setVisibility(View.VISIBLE);
                    } else {
                        callGetReferralSalesProducts(list.toString(), categoryId);
                    }
                }

                productListAdapter.notifyDataSetChanged();
            }
        });

        AppGlobal.normal_auction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auction_rel.setVisibility(View.VISIBLE);
                currentPageNumber3 = 1;
                if(AppGlobal.normal_auction.isChecked()) {
                    if (arrayList.isEmpty()) {
                        callGetAuctionProducts("",categoryId);
                        common();
                    }
                    else{
                        common();
                    }
                }
                else{
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        common();
                        productArray.clear();
                        productListAdapter3.notifyDataSetChanged();
                        auction_nodata.setVisibility(View.VISIBLE);
                        auction_rel.setVisibility(View.GONE);
                    }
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
        AppGlobal.risky_auction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                risk_auction_rel.setVisibility(View.VISIBLE);
                currentPageNumber4 = 1;
                if(AppGlobal.risky_auction.isChecked()) {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        callGetriskyAuctionProducts("",categoryId);
                        common();
                    }
                }
                else {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        common();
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

        AppGlobal.sweep_stack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sweep_rel.setVisibility(View.VISIBLE);
                currentPageNumber = 1;
                if(AppGlobal.sweep_stack.isChecked()) {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        callGetSweepProducts("",categoryId);
                        common();
                    }
                }
                else {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        common();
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
        AppGlobal.premium_sweepstack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pre_sweep_rel.setVisibility(View.VISIBLE);
                currentPageNumber2 = 1;

                if(AppGlobal.premium_sweepstack.isChecked()) {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        callGetPremiumSweepProducts("",categoryId);
                        common();
                    }
                }
                else {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        common();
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
        AppGlobal.open_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sales_rel.setVisibility(View.VISIBLE);
                currentPageNumber5 = 1;
                if (AppGlobal.open_purchase.isChecked()){
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        callGetSalesProducts("",categoryId);
                        common();

                    }
                }
                else {
                    if (!arrayList.isEmpty()) {
                        common();
                    }
                    else{
                        common();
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

        callGetAllCategories();

        return view;
    }
    private void scrollFunction() {
        sweepRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        if (view != null && totalPages > currentPageNumber) {
                            ++currentPageNumber;
                            Log.e("haiii", "haiii");
                            callGetSweepProducts("", arrayList.isEmpty() ? "" : arrayList.toString());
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
                int lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT2) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT2 = MAX_SCROLLING_LIMIT2 + 10;
                        if (view != null && totalPages2 > currentPageNumber2) {
                            ++currentPageNumber2;
                            Log.e("haiii22", "haiii");

                            callGetPremiumSweepProducts("", arrayList.isEmpty() ? "" : arrayList.toString());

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
                int lastVisibleItem = layoutManager3.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT3) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT3 = MAX_SCROLLING_LIMIT3 + 10;
                        if (view != null && totalPages3 > currentPageNumber3) {
                            ++currentPageNumber3;
                            Log.e("haiii22", "haiii");

                            callGetAuctionProducts("", arrayList.isEmpty() ? "" : arrayList.toString());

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
                int lastVisibleItem = layoutManager4.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT4) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT4 = MAX_SCROLLING_LIMIT4 + 10;
                        if (view != null && totalPages4 > currentPageNumber4) {
                            ++currentPageNumber4;
                            Log.e("haiii22", "haiii");

                            callGetriskyAuctionProducts("", arrayList.isEmpty() ? "" : arrayList.toString());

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
                int lastVisibleItem = layoutManager5.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT5) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT5 = MAX_SCROLLING_LIMIT5 + 10;
                        if (view != null && totalPages5 > currentPageNumber5) {
                            ++currentPageNumber5;
                            Log.e("haiii22", "haiii");

                            callGetSalesProducts("", arrayList.isEmpty() ? "" : arrayList.toString());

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
                int lastVisibleItem = layoutManager6.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    if ((lastVisibleItem + 2) > MAX_SCROLLING_LIMIT6) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT6 = MAX_SCROLLING_LIMIT6 + 10;
                        if (view != null && totalPages6 > currentPageNumber6) {
                            ++currentPageNumber6;
                            Log.e("haiii22", "haiii");

                            callGetReferralSalesProducts(list.isEmpty() ? "" : list.toString(), arrayList.isEmpty() ? "" : arrayList.toString());

                        } else {
                            isAlreadyLoading = false;
                        }
                    }
                }
            }
        });

    }
    public void callGetReferralSalesProducts(String check, String categoryId) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        ref_loading.setVisibility(View.VISIBLE);
        isAlreadyLoading = true;
        MyFunctions.getApi().getAllRefSalesProducts(token,currentPageNumber6,categoryId,check,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                ref_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                if (response.body() == null) return;
                if (!check.equals("")){
                    Log.e("main","main");
                }

                if (response.body().getStatus() == 1) {
                    if (response.body().getRefsalesproductlist() != null) {
                        totalPages6 = response.body().getTotalpages();
                        currentPageNumber6 = Integer.valueOf(response.body().getCurrentpageno());
                        ref_nodata.setVisibility(View.GONE);
                        if (referralsalesproductArray == null) {
                            referralsalesproductArray = new ArrayList<>();
                        }
                        if (currentPageNumber6 == 1){
                            referralsalesproductArray.clear();
                            MAX_SCROLLING_LIMIT6 = 10;
                        }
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
                    referralsalesproductArray.clear();
                    productListAdapter6.notifyDataSetChanged();
                    ref_nodata.setVisibility(View.VISIBLE);
                    ref_nodata.setText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                ref_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });

    }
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
                            MyFunctions.setSharedPrefs(activity, "Token", "");
                            activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent
                                    .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        catch (Exception e){

                        }

                    }

                    else {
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
    public void common(){
        currentPageNumber = currentPageNumber2 = currentPageNumber3 = currentPageNumber4 = currentPageNumber5 = currentPageNumber6 = 1;
        if (!AppGlobal.platinum.isChecked() && !AppGlobal.gold.isChecked() && !AppGlobal.silver.isChecked() && !AppGlobal.risky_auction.isChecked() && !AppGlobal.premium_sweepstack.isChecked() && !AppGlobal.sweep_stack.isChecked() && !AppGlobal.open_purchase.isChecked() && !AppGlobal.normal_auction.isChecked()){

            sweep_rel.setVisibility(View.VISIBLE);
            pre_sweep_rel.setVisibility(View.VISIBLE);
            auction_rel.setVisibility(View.VISIBLE);
            risk_auction_rel.setVisibility(View.VISIBLE);
            sales_rel.setVisibility(View.VISIBLE);
            ref_rel.setVisibility(View.VISIBLE);
            if(arrayList.isEmpty()){
                callGetReferralSalesProducts("", "");

                callGetSalesProducts("", "");

                callGetriskyAuctionProducts("", "");

                callGetAuctionProducts("", "");

                callGetPremiumSweepProducts("", "");

                callGetSweepProducts("", "");


            }
            else{
                callGetReferralSalesProducts("", arrayList.toString());

                callGetSalesProducts("", arrayList.toString());

                callGetriskyAuctionProducts("", arrayList.toString());

                callGetAuctionProducts("", arrayList.toString());

                callGetPremiumSweepProducts("", arrayList.toString());

                callGetSweepProducts("", arrayList.toString());

            }



        }
        else{

            referralsalesproductArray.clear();
            salesproductArray.clear();
            riskyproductArray.clear();
            productArray.clear();
            premiumSweepStacklist.clear();
            sweepstakeproductlist.clear();

            sweep_rel.setVisibility(View.GONE);
            pre_sweep_rel.setVisibility(View.GONE);
            auction_rel.setVisibility(View.GONE);
            risk_auction_rel.setVisibility(View.GONE);
            sales_rel.setVisibility(View.GONE);
            ref_rel.setVisibility(View.GONE);
            if (!list.isEmpty()){
                ref_rel.setVisibility(View.VISIBLE);
                if(arrayList.isEmpty()){
                    callGetReferralSalesProducts(list.toString(), "");

                }
                else{
                    callGetReferralSalesProducts(list.toString(), arrayList.toString());

                }
            }
            else{
                ref_rel.setVisibility(View.GONE);
                if(arrayList.isEmpty()){
                    callGetReferralSalesProducts("", arrayList.toString());

                }
                else{
                    callGetReferralSalesProducts("", "");

                }

            }

         if (AppGlobal.risky_auction.isChecked()) {
             risk_auction_rel.setVisibility(View.VISIBLE);
             if(arrayList.isEmpty()){
                 callGetriskyAuctionProducts("", "");


             }
             else{
                 callGetriskyAuctionProducts("", arrayList.toString());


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
             if(arrayList.isEmpty()){
                 callGetPremiumSweepProducts("", "");


             }
             else{
                 callGetPremiumSweepProducts("", arrayList.toString());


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
             if(arrayList.isEmpty()){
                 callGetSweepProducts("", "");


             }
             else{
                 callGetSweepProducts("", arrayList.toString());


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
             if(arrayList.isEmpty()){
                 callGetSalesProducts("", "");


             }
             else{
                 callGetSalesProducts("", arrayList.toString());


             }

         }
         else{
             sales_rel.setVisibility(View.GONE);
             salesproductArray.clear();
             productListAdapter5.notifyDataSetChanged();
             sales_nodata.setVisibility(View.VISIBLE);
         }

            if (AppGlobal.normal_auction.isChecked()){
                auction_rel.setVisibility(View.VISIBLE);
                if(arrayList.isEmpty()){
                    callGetAuctionProducts("", "");


                }
                else{
                    callGetAuctionProducts("", arrayList.toString());


                }

            }
            else {
                auction_rel.setVisibility(View.GONE);
                productArray.clear();
                productListAdapter3.notifyDataSetChanged();
                auction_nodata.setVisibility(View.VISIBLE);
            }

           productListAdapter.notifyDataSetChanged();
            productListAdapter2.notifyDataSetChanged();
            productListAdapter3.notifyDataSetChanged();
            productListAdapter4.notifyDataSetChanged();
            productListAdapter5.notifyDataSetChanged();
            productListAdapter6.notifyDataSetChanged();




        }

    }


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
                    pre_sweep_loading.setVisibility(View.GONE);
                    premiumSweepStacklist.clear();
                    productListAdapter2.notifyDataSetChanged();
                    pre_sweep_nodata.setVisibility(View.VISIBLE);
                    pre_sweep_nodata.setText(response.body().getMsg());

                }
            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                pre_sweep_loading.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isAlreadyLoading = false;

            }
        });

    }
    public void callGetSweepProducts(String check,String categotyid) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        isAlreadyLoading = true;
        sweep_loading.setVisibility(View.VISIBLE);

        MyFunctions.getApi().getAllSweepProducts(token,categotyid, currentPageNumber,lat,lng).enqueue(new Callback<ReferralProductsResponse>() {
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
                if (!categotyid.equals("")){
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
                                    View view = getActivity().getLayoutInflater().inflate(R.layout.adap_categories, null, true);
                                    final CheckBox category = view.findViewById(R.id.category);
                                    category.setText(categoriesArray.get(i).getCategoryname());
                                    Main2Activity.linear_layout.addView(view);
                                    final int finalI = i;
                                    category.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            currentPageNumber = currentPageNumber2 = currentPageNumber3 = currentPageNumber4 = currentPageNumber5 = currentPageNumber6 = 1;
                                            if (category.isChecked()) {
                                                AppGlobal.Filterproductlist.clear();
                                                Log.e("haiiia", categoriesArray.get(finalI).getCategoryname());
                                                arrayList.add("\"" + categoriesArray.get(finalI).getCategoryid() + "\"");
                                                Log.e("listtt add",arrayList.toString());
                                                ProductList productList = new ProductList();
                                                referralsalesproductArray.clear();
                                                salesproductArray.clear();
                                                riskyproductArray.clear();
                                                productArray.clear();
                                                premiumSweepStacklist.clear();
                                                sweepstakeproductlist.clear();

                                                if (!AppGlobal.platinum.isChecked() && !AppGlobal.gold.isChecked() && !AppGlobal.silver.isChecked() && !AppGlobal.risky_auction.isChecked() && !AppGlobal.premium_sweepstack.isChecked() && !AppGlobal.sweep_stack.isChecked() && !AppGlobal.open_purchase.isChecked() && !AppGlobal.normal_auction.isChecked()) {
                                                    callGetReferralSalesProducts( "", arrayList.toString());

                                                    callGetSalesProducts("", arrayList.toString());

                                                    callGetriskyAuctionProducts("", arrayList.toString());

                                                    callGetAuctionProducts("", arrayList.toString());

                                                    callGetPremiumSweepProducts("", arrayList.toString());

                                                    callGetSweepProducts("", arrayList.toString());
                                                    sweep_rel.setVisibility(View.VISIBLE);
                                                    pre_sweep_rel.setVisibility(View.VISIBLE);
                                                    auction_rel.setVisibility(View.VISIBLE);
                                                    risk_auction_rel.setVisibility(View.VISIBLE);
                                                    sales_rel.setVisibility(View.VISIBLE);
                                                    ref_rel.setVisibility(View.VISIBLE);


                                                } else {
                                                    if (!list.isEmpty()) {
                                                        callGetReferralSalesProducts( list.toString(),arrayList.toString());
                                                        ref_rel.setVisibility(View.VISIBLE);

                                                    }else{
                                                        ref_rel.setVisibility(View.GONE);

                                                    }
                                                    if (AppGlobal.risky_auction.isChecked()) {
                                                        risk_auction_rel.setVisibility(View.VISIBLE);
                                                        callGetriskyAuctionProducts("", arrayList.toString());

                                                    }else{
                                                        risk_auction_rel.setVisibility(View.GONE);

                                                    }

                                                    if ( AppGlobal.premium_sweepstack.isChecked()) {
                                                        pre_sweep_rel.setVisibility(View.VISIBLE);
                                                        callGetPremiumSweepProducts("", arrayList.toString());


                                                    }
                                                    else{
                                                        pre_sweep_rel.setVisibility(View.GONE);

                                                    }

                                                    if (AppGlobal.sweep_stack.isChecked()) {
                                                        sweep_rel.setVisibility(View.VISIBLE);
                                                        callGetSweepProducts("", arrayList.toString());

                                                    }
                                                    else{
                                                        sweep_rel.setVisibility(View.GONE);

                                                    }
                                                    if (AppGlobal.open_purchase.isChecked()) {
                                                        sales_rel.setVisibility(View.VISIBLE);
                                                        callGetSalesProducts("", arrayList.toString());

                                                    }
                                                    else{
                                                        sales_rel.setVisibility(View.GONE);

                                                    }
                                                    if (AppGlobal.normal_auction.isChecked()) {
                                                        auction_rel.setVisibility(View.VISIBLE);
                                                        callGetAuctionProducts("", arrayList.toString());

                                                    }else{
                                                        auction_rel.setVisibility(View.GONE);

                                                    }
                                                }
                                            } else {
                                                referralsalesproductArray.clear();
                                                salesproductArray.clear();
                                                riskyproductArray.clear();
                                                productArray.clear();
                                                premiumSweepStacklist.clear();
                                                sweepstakeproductlist.clear();

                                                for (int i=0; i<arrayList.size(); i++){
                                                    if (arrayList.get(i)!= null){
                                                        if (arrayList.get(i).equals("\"" + categoriesArray.get(finalI).getCategoryid() + "\"")) {
                                                            arrayList.remove(i);
                                                            Log.e("listtt add", arrayList.toString());
                                                        }
                                                    }

                                                }
                                                if(arrayList.isEmpty()){
                                                    common();

                                                }
                                                else{
                                                    if (!AppGlobal.platinum.isChecked() && !AppGlobal.gold.isChecked() && !AppGlobal.silver.isChecked() && !AppGlobal.risky_auction.isChecked() && !AppGlobal.premium_sweepstack.isChecked() && !AppGlobal.sweep_stack.isChecked() && !AppGlobal.open_purchase.isChecked() && !AppGlobal.normal_auction.isChecked()) {
                                                        sweep_rel.setVisibility(View.VISIBLE);
                                                        pre_sweep_rel.setVisibility(View.VISIBLE);
                                                        auction_rel.setVisibility(View.VISIBLE);
                                                        risk_auction_rel.setVisibility(View.VISIBLE);
                                                        sales_rel.setVisibility(View.VISIBLE);
                                                        ref_rel.setVisibility(View.VISIBLE);
                                                        callGetReferralSalesProducts( "", arrayList.toString());

                                                        callGetSalesProducts("", arrayList.toString());

                                                        callGetriskyAuctionProducts("", arrayList.toString());

                                                        callGetAuctionProducts("", arrayList.toString());

                                                        callGetPremiumSweepProducts("", arrayList.toString());

                                                        callGetSweepProducts("", arrayList.toString());

                                                    }
                                                    else{
                                                        common();
                                                    }



                                                }

                                            }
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
    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }
    @Override
    public void onStop(){
        super.onStop();
        active = false;
    }


}
