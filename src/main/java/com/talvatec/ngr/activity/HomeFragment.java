/*
 * Shows two paged lists fetched with Retrofit: a vertical list of websites, sent the login token
 * and the device location, and a horizontal list of referral products. Each scroll listener asks
 * for the next page once the last visible row nears a threshold that then rises by 10. Both lists
 * share one isAlreadyLoading flag. A status of 1 appends the page and creates or refreshes the
 * adapter; -1 clears the token and restarts at LoginScreen; other statuses show an error. Tapping
 * a website saves its id and content type to shared preferences and opens SingleWebsiteDetail.
 */
package com.talvatec.ngr.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.MainAdapter;
import com.talvatec.ngr.adapter.ProductListAdapter;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.AllWebSitesResponse;
import com.talvatec.ngr.response_model.ReferralProductsResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.ClickListener;
import com.talvatec.ngr.utils.GPSTracker;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.RecyclerTouchListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment  extends Fragment {

    LinearLayoutManager layoutManager,productsLayoutManager;
    MainAdapter mainAdap;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Not bound by ButterKnife; it is looked up by hand in onCreateView, so it must be set before
     * scrollFunction runs.
     */
    RecyclerView productsRecyclerView;
    @BindView(R.id.loading_bar)
    ProgressBar loading ;
    @BindView(R.id.tvErrorView)
    TextView tvErrorView;
    @BindView(R.id.sweep_nodata)
    TextView sweep_nodata;
    @BindView(R.id.all_prod)
    TextView all_prod;
    String token;
    int totalPages,productsTotalPages;
    /**
     * Shared by both lists, so while either request is in flight neither scroll listener starts
     * another page.
     */
    private boolean isAlreadyLoading;
    /**
     * Row-count thresholds for each list; each one grows by 10 every time it is crossed.
     */
    private int MAX_SCROLLING_LIMIT = 10,MAX_PRODUCTS_SCROLLING_LIMIT = 10;
    int currentPageNumber = 1, productsPageNumber=1;
    /**
     * Both lists build up across pages and are also the adapters' backing lists, so rows are
     * appended, never replaced.
     */
    List<AllWebSitesResponse.Websitelist> websitesArray = new ArrayList<>();
    List<ReferralProductsResponse.Refsalesproductlist> referralProducts = new ArrayList<>();
    ProductListAdapter productListAdapter;
    /**
     * Stay as empty strings when no location is available, and are sent to the websites call that
     * way.
     */
    String lat = "", lng = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.recyclerview_earnpoints, container, false);
        ButterKnife.bind(this, mainView);
        NotificationManager notificationManager = (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any shown notification with id 10 when the home screen opens.
        notificationManager.cancel(10);
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");

        productsRecyclerView = mainView.findViewById(R.id.linear_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        productsLayoutManager = new LinearLayoutManager(getActivity());
        productsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productsRecyclerView.setLayoutManager(productsLayoutManager);

        GPSTracker gpsTracker = new GPSTracker(getActivity());
        if (!gpsTracker.canGetLocation()) {
            // Can't get user's current location
            gpsTracker.showSettingsAlert();

        }
        else
        {
            // Location is read once here, so later page requests reuse these same coordinates.
            lat = String.valueOf(gpsTracker.getLatitude());
            lng = String.valueOf(gpsTracker.getLongitude());

        }

        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");
        // Both first-page requests start together. Whichever answers first clears isAlreadyLoading
        // while the other may still be loading.
        if (MyFunctions.isNetworkAvailable(getActivity())) {

            callGetProducts();
            callGetAllWebsites();
        }

        onClickFunction();
        scrollFunction();

        all_prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the products tab and also marks the matching bottom navigation item
                // as selected.
                MyFunctions.replaceFragmentwithoutBack(getActivity(), new WinnableProducts());
                Main2Activity.bottomNavigation.setSelectedItemId(R.id.action_favorites);
            }
        });
        return mainView;
    }

    private void scrollFunction() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with the threshold at 10, a last visible position of 8 gives 8+2=10,
                // which does not trigger; position 9 gives 11 > 10. The threshold then becomes 20,
                // and page 2 is requested if totalPages is above 1.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!isAlreadyLoading) {
                    if (lastVisibleItem + 2 > MAX_SCROLLING_LIMIT) {
                        // The threshold rises even when no pages remain, so a later page check
                        // needs 10 more rows of scrolling.
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        if (recyclerView != null) {
                            if (totalPages > currentPageNumber) {
                                currentPageNumber = currentPageNumber + 1;
                                callGetAllWebsites();
                            }
                        }
                    }
                }
            }
        });

        productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = productsLayoutManager.findLastVisibleItemPosition();

                if (!isAlreadyLoading) {
                    if (lastVisibleItem + 2 > MAX_PRODUCTS_SCROLLING_LIMIT) {
                        MAX_PRODUCTS_SCROLLING_LIMIT = MAX_PRODUCTS_SCROLLING_LIMIT + 10;
                        if (recyclerView != null) {
                            // productsTotalPages starts at 0, so no extra product page is
                            // requested before the first response sets it.
                            if (productsTotalPages > productsPageNumber) {
                                productsPageNumber = productsPageNumber + 1;
                                Log.e("haiii22","haiii");
                                callGetProducts();
                            }
                        }
                    }
                }
            }
        });
    }

    private void callGetProducts()
    {

        // Set before enqueueing so that scrolling during the request does not queue a duplicate
        // page.
        isAlreadyLoading = true;
        final Call<ReferralProductsResponse> productsCall = MyFunctions.getApi().getlistproducts(token, productsPageNumber);
        productsCall.enqueue(new Callback<ReferralProductsResponse>() {
            @Override
            public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                isAlreadyLoading = false;
                // An empty body, such as from an HTTP error status, ends here with no message
                // shown; the flag has already been cleared.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {

                    productsTotalPages = response.body().getTotalpages();
                    // The page number reported by the server replaces the local one, so the next
                    // scroll asks for the page after it.
                    productsPageNumber = Integer.valueOf(response.body().getCurrentpageno());

                    referralProducts.addAll(response.body().getRefsalesproductlist());
                    sweep_nodata.setVisibility(View.GONE);
                    // The adapter is created once over referralProducts; later pages only notify
                    // it, because it already holds that list.
                    if (productListAdapter == null) {
                        productListAdapter = new ProductListAdapter(getActivity(),referralProducts,"");
                        productsRecyclerView.setAdapter(productListAdapter);
                    } else {
                        productListAdapter.notifyDataSetChanged();
                    }

                } else {
                    if(response.body().getStatus()==-1) {
                        try {
                            MyFunctions.toastShort(getActivity(), response.body().getMsg());
                            MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                            Intent i = new Intent(getActivity(), LoginScreen.class);
                            // These flags clear the existing task so that back navigation from the
                            // login screen cannot return here.
                            startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                    }
                    else
                    {
                        // Any other status shows the server's message in place of the product
                        // list.
                        sweep_nodata.setVisibility(View.VISIBLE);
                        sweep_nodata.setText(response.body().getMsg());
                    }

                }

            }

            @Override
            public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                isAlreadyLoading = false;

            }
        });
    }

    private void callGetAllWebsites() {
        loading.setVisibility(View.VISIBLE);
        // The error text is preset here, but it only shows when a failure path makes tvErrorView
        // visible.
        tvErrorView.setText("Websites not available");
        isAlreadyLoading = true;
        Call<AllWebSitesResponse> allSites = MyFunctions.getApi().getAllWebSites(token, currentPageNumber, lat, lng);
        allSites.enqueue(new Callback<AllWebSitesResponse>() {
            @Override
            public void onResponse(Call<AllWebSitesResponse> call, Response<AllWebSitesResponse> response) {
                // A missing body is sent to onFailure with an IOException carrying the HTTP code,
                // so the spinner and loading flag are reset in one place.
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                loading.setVisibility(View.GONE);
                isAlreadyLoading = false;
                if  (response.body().getStatus()==1) {
                   if(response.body().getWebsitelist()!=null)
                   {

                    // Taking the page counts from the response keeps the scroll check in step with
                    // the server.
                    currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                    totalPages = response.body().getTotalpages();

                    if (websitesArray == null) {
                        websitesArray = new ArrayList<>();
                    }

                    websitesArray.addAll(response.body().getWebsitelist());

                    // As with products, the adapter is built once over websitesArray and refreshed
                    // by notify on later pages.
                    if (mainAdap == null) {
                        mainAdap = new MainAdapter(getActivity(), websitesArray);
                        recyclerView.setAdapter(mainAdap);
                    } else {
                        mainAdap.notifyDataSetChanged();
                    }
                }
                   else
                   {
                       // A status of 1 with no website list is shown like an error.
                       loading.setVisibility(View.GONE);
                       tvErrorView.setVisibility(View.VISIBLE);
                   }

                } else {
                    if(response.body().getStatus()==-1) {

                            MyFunctions.toastShort(getActivity(), response.body().getMsg());
                            MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                            Intent i = new Intent(getActivity(), LoginScreen.class);
                            // Same logout path as for products: the stored token is blanked first,
                            // then the task is cleared and restarted at LoginScreen.
                            startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        else {
                        loading.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<AllWebSitesResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                tvErrorView.setVisibility(View.VISIBLE);
                isAlreadyLoading = false;
                t.printStackTrace();

            }
        });
    }

    private void ListViewOnClick(int pos) {
        // Saves only the website id before opening the detail fragment; the touch handler below
        // also saves the content type.
        AllWebSitesResponse.Websitelist website = websitesArray.get(pos);
        MyFunctions.setSharedPrefs(getActivity(), "WebsiteId", website.getWebsiteid());
        MyFunctions.addFragment(getActivity(), new SingleWebsiteDetail());

    }

    private void onClickFunction() {
        // Clicks are detected from touch events on the list rather than through the adapter's row
        // views.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Any exception, such as a position outside websitesArray, is swallowed, so the
                // tap simply does nothing.
                try {
                    AllWebSitesResponse.Websitelist websitelist = websitesArray.get(position);
                    MyFunctions.setSharedPrefs(getActivity(), "WebsiteId", websitelist.getWebsiteid());
                    MyFunctions.setSharedPrefs(getActivity(), "reftype", websitelist.getcontenttype());
                    MyFunctions.addFragment(getActivity(), new SingleWebsiteDetail());
                } catch (Exception e) {
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Treats every single tap-up as handled.
     */
    final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    });

}
