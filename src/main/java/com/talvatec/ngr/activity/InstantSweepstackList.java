/*
 * Shows a paged vertical list of instant sweepstake products fetched from the API with the stored
 * token, together with the user's available points and a grace timer. onCreate wires the views and
 * builds the adapter over sweepstakeProducts, the same list object the list callback later
 * appends to. It then attaches a scroll listener that requests further pages, reads the GPS
 * position into lat and lng, and fires three independent asynchronous calls. Each callback treats
 * status 1 as success and status -1 as an ended session, sending the user to LoginScreen in a
 * fresh task. Back navigation resets shared countdown values in AppGlobal.
 */
package com.talvatec.ngr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.InstantSweepstackAdapter;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.InstantSweepstakeResponse;
import com.talvatec.ngr.response_model.MyInfoDetailsResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.GPSTracker;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstantSweepstackList extends BaseActivity {
    Activity activity;
    InstantSweepstackAdapter productListAdapter;
    GridLayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Total page count from the last list response; it is zero until the first page arrives, so
     * the scroll listener requests nothing before then.
     */
    int totalPages;
    TextView available_point;

    /**
     * Paging beyond the first page requires this list to be non-empty; being public and static,
     * its contents are shared by every instance and by any code that touches it.
     */
    public static ArrayList<String> list = new ArrayList<>();
    /**
     * categoryId stays empty here, so the list callback appends each page instead of replacing the
     * list; a non-empty value would clear the list before every page is added.
     */
    String categoryId = "", type = "";
    /**
     * 1-based page index sent with each list request; the scroll listener increments it, then the
     * server's returned page number overwrites it.
     */
    int currentPageNumber = 1;
    /**
     * Static so other code can reach these views; they always hold the views of whichever instance
     * most recently ran onCreate.
     */
    public static TextView no_data, timer, filter;
    View view;
    /**
     * Backing list handed to the adapter; callbacks append into this same instance so that
     * notifyDataSetChanged shows the new rows.
     */
    List<InstantSweepstakeResponse.InstantsweepstakeproductlistBean> sweepstakeProducts = new ArrayList<>();

    /**
     * lat and lng stay empty strings when location is unavailable; token is read in onCreate and
     * sent with every request.
     */
    String lat = "", lng = "", token = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Instant Sweepstakes</font>"));
        // Read before any request is enqueued; when nothing is stored, the empty default is sent
        // as-is.
        token = MyFunctions.getSharedPrefs(getApplicationContext(), "Token", "");
        this.activity = this;
        available_point = findViewById(R.id.available_point);
        no_data = findViewById(R.id.no_data);
        view = findViewById(R.id.view);
        timer = findViewById(R.id.timer);
        filter = findViewById(R.id.filter);
        // For this screen the filter is hidden while the timer, points label and divider view are
        // shown.
        filter.setVisibility(View.GONE);
        timer.setVisibility(View.VISIBLE);
        available_point.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);


        recyclerView = findViewById(R.id.card_recycler_view);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A one-column grid lays rows out vertically; the scroll listener reads
        // findLastVisibleItemPosition from this manager.
        recyclerViewLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // The adapter receives the same list object that the list callback fills later, and it
        // starts empty.
        productListAdapter = new InstantSweepstackAdapter(activity, sweepstakeProducts, type);
        recyclerView.setAdapter(productListAdapter);
        productListAdapter.notifyDataSetChanged();
        // Attached before any data exists; it only acts once rows have been added and totalPages
        // is known.
        scrollFunction();


        GPSTracker currentLocation = new GPSTracker(activity);
        // If location is off, a settings alert is shown and lat and lng keep their empty values.
        if (!currentLocation.canGetLocation()) {
            currentLocation.showSettingsAlert();
        } else {
            lat = String.valueOf(currentLocation.getLatitude());
            lng = String.valueOf(currentLocation.getLongitude());
        }

        // The three requests are enqueued together and may complete in any order; each one updates
        // only its own part of the screen.
        listallinstantsweepstakeproducts();
        getmyinfo();
        getinstantsweepstakestatus();


    }

    /**
     * Asks the server whether a grace period is running. On status 1 it stores the grace time in
     * AppGlobal.millisUntiltime, sets the MyFunctions timer flags, prepares the timer via
     * timertest for this activity and starts count_timer.
     */
    private void getinstantsweepstakestatus() {
        Call<GenericResponse> call = MyFunctions.getApi().checkinstantsweepstakestatus(token);
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    try {

                        MyFunctions.check_timer = true;
                        // A non-numeric grace time throws here; by then check_timer is already
                        // true, and the catch logs the error without starting the timer.
                        AppGlobal.millisUntiltime = Integer.parseInt(response.body().getGracetime());

                        MyFunctions.s = "1";
                        MyFunctions.timertest(InstantSweepstackList.this);
                        MyFunctions.count_timer.start();

                    } catch (Exception e) {
                        Log.e("Time Errror", String.valueOf(e));
                    }

                } else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(InstantSweepstackList.this, response.body().getMsg());
                    // Clearing the token makes later screens read an empty value; the task flags
                    // drop this activity and its back stack so Back cannot return here.
                    MyFunctions.setSharedPrefs(InstantSweepstackList.this, "Token", "");
                    startActivity(new Intent(InstantSweepstackList.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Pages on scroll. When the last row becomes visible and more pages remain, it advances
     * currentPageNumber and requests that page. Example: with 10 rows, totalPages 3 and page 1,
     * seeing position 9 requests page 2.
     */
    private void scrollFunction() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Parameter: newState - Will be one of [SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or SCROLL_STATE_SETTLING]
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Parameters: dx - How significant was the horizontal scroll, dy - How significant was the vertical scroll.
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the last item is visible
                if (recyclerViewLayoutManager.findLastVisibleItemPosition() == sweepstakeProducts.size() - 1) {
                    if (!list.isEmpty() && totalPages > currentPageNumber) {
                        currentPageNumber = currentPageNumber + 1;
                        listallinstantsweepstakeproducts();
                    }
                }
            }
        });
    }


    /**
     * Requests currentPageNumber with the token, appends the returned products to
     * sweepstakeProducts and refreshes the adapter; onCreate calls it first, then the
     * scroll listener for later pages.
     */
    public void listallinstantsweepstakeproducts() {

        Call<InstantSweepstakeResponse> call = MyFunctions.getApi().listallinstantsweepstakeproducts(token, currentPageNumber);
        call.enqueue(new Callback<InstantSweepstakeResponse>() {
            @Override
            public void onResponse(Call<InstantSweepstakeResponse> call, Response<InstantSweepstakeResponse> response) {
                if (response.body() == null) return;
                // Clearing happens before the status check, so with a category set even an error
                // response would empty the list.
                if (!categoryId.equals("")) {
                    sweepstakeProducts.clear();
                }
                if (response.body().getStatus() == 1) {
                    if (response.body().getInstantsweepstakeproductlist() != null) {

                        // Both paging values come from the server, so a response for page 2 leaves
                        // currentPageNumber at 2; Integer.valueOf throws on a non-numeric page
                        // number.
                        totalPages = response.body().getTotalpages();
                        currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());

                        if (sweepstakeProducts == null) {
                            sweepstakeProducts = new ArrayList<>();
                        }
                        sweepstakeProducts.addAll(response.body().getInstantsweepstakeproductlist());


                        if (productListAdapter == null) {
                            productListAdapter = new InstantSweepstackAdapter(activity, sweepstakeProducts, "");
                            recyclerView.setAdapter(productListAdapter);
                        } else {
                            productListAdapter.notifyDataSetChanged();
                        }
                        productListAdapter.notifyDataSetChanged();

                    }
                } else if (response.body().getStatus() == -1) {

                    // Status -1 here shows the message and opens LoginScreen in a cleared task but
                    // keeps the stored token; any exception from the toast or the launch is
                    // swallowed.
                    try {
                        MyFunctions.toastShort(activity, response.body().getMsg());
                        activity.startActivity(new Intent(activity, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<InstantSweepstakeResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the user's info and shows the available points in the label; status -1 clears the
     * token and restarts at LoginScreen.
     */
    private void getmyinfo() {
        Call<MyInfoDetailsResponse> call = MyFunctions.getApi().getmyinfo(token);
        call.enqueue(new Callback<MyInfoDetailsResponse>() {
            @Override
            public void onResponse(Call<MyInfoDetailsResponse> call, Response<MyInfoDetailsResponse> response) {
                if (response.body() == null) return;

                if (response.body().getStatus() == 1) {

                    available_point.setText("Available Points : " + response.body().getavailablepoints());

                } else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(InstantSweepstackList.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(InstantSweepstackList.this, "Token", "");
                    startActivity(new Intent(InstantSweepstackList.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

                }

            }

            @Override
            public void onFailure(Call<MyInfoDetailsResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Zeroes the shared countdown values before leaving, so the next code that reads them
        // starts from zero.
        AppGlobal.millisUntilFinished = 0;
        AppGlobal.time_minus = 0;
        super.onBackPressed();
    }
}
