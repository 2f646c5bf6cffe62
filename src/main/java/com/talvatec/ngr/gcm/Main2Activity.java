/*
 * Runs the signed-in user's main screen: a custom action bar with two drawer buttons, a left
 * navigation grid, a bottom bar that switches among three fragments, and a profile header filled
 * from the server. onCreate reads the saved token and the "Name" extra, stores many views in
 * static fields, and then opens the fragment that the extra selects. Server calls use Retrofit's
 * enqueue, so the header is filled later by callbacks on the main thread. Both the logout dialog
 * and a -1 status from the profile call clear the stored token and restart the app at the login
 * screen in a cleared task.
 */
package com.talvatec.ngr.gcm;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.AddThreadactivity;
import com.talvatec.ngr.activity.HomeFragment;
import com.talvatec.ngr.activity.MyRewards;
import com.talvatec.ngr.activity.ProductList;
import com.talvatec.ngr.activity.SingleWebsiteDetail;
import com.talvatec.ngr.adapter.LeftDrawerAdapter;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.bottom_tabs.DonatePoints;
import com.talvatec.ngr.bottom_tabs.RedeenCouponCode;
import com.talvatec.ngr.bottom_tabs.RedeenPoints;
import com.talvatec.ngr.bottom_tabs.ShareFragment;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import com.talvatec.ngr.dashboard_classes.HistoryByBrowsing;
import com.talvatec.ngr.left_sliding_items.ChangePassword;
import com.talvatec.ngr.left_sliding_items.ContactUs;
import com.talvatec.ngr.left_sliding_items.Faqs;
import com.talvatec.ngr.left_sliding_items.Forum;
import com.talvatec.ngr.left_sliding_items.ProfileScreen;
import com.talvatec.ngr.left_sliding_items.UpdateLocationAndPrayerTimes;
import com.talvatec.ngr.response_model.CategoriesResponse;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.LeftNavDrawerPojo;
import com.talvatec.ngr.response_model.MyInfoDetailsResponse;
import com.talvatec.ngr.response_model.Response.Login_Response;
import com.talvatec.ngr.response_model.ShareUrlResponse;
import com.talvatec.ngr.rest.ApiClient;
import com.talvatec.ngr.rest.ApiInterface;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.DatabaseHelpher;
import com.talvatec.ngr.utils.GPSTracker;
import com.talvatec.ngr.utils.HorizontalBarView;
import com.talvatec.ngr.utils.LeftNavigationItems;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main2Activity extends BaseActivity {
    @BindView(R.id.user_name)
    TextView user_name;
    /**
     * Assigned in onCreate and filled by Picasso in getmyinfo. Because it is static, it refers to
     * the view of the most recently created instance.
     */
    public static RoundedImageView profimgView;
    public static List<String> check = new ArrayList<>();

    ImageView talvaTecHeader;
    ActionBarDrawerToggle mDrawerToggle;
    ImageButton imgLeftMenu;
    public static ImageButton imgRightMenu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_list_left)
    RecyclerView mDrawerList_Left;


    LeftDrawerAdapter drawerAdap;
    /**
     * Static header views assigned in onCreate and written by the getmyinfo callback. A newer
     * instance replaces the references held by an older one.
     */
    public static TextView bartext, points, member_type;
    /**
     * Session token read from shared preferences under "Token" in onCreate and sent with every
     * request in this class. An empty value means nobody is signed in, as check_log shows.
     */
    public static String token = "";
    LinearLayoutManager layoutManager, leftLayoutManager, rightLayoutManager;
    @BindView(R.id.layoutLeftDrawer)
    RelativeLayout layoutLeftDrawer;
    @BindView(R.id.layoutRightDrawer)
    RelativeLayout layoutRightDrawer;

    public static LinearLayout linear_layout;

    /**
     * ListViewLeftItemOnClick uses drawer positions as indexes into this list. The adapter must
     * therefore receive this same list instance, as onCreate does.
     */
    List<LeftNavDrawerPojo> drawerItemsArray = new ArrayList();

    public static ProgressBar loading;

    List<CategoriesResponse.Categorylist> categoriesArray = new ArrayList();

    String searchKey = "";



    int currentPageNumbers = 1;
    private int MAX_SCROLLING_LIMIT = 10;


    ProductList getdata= new ProductList();
    @BindView(R.id.txtData)
    TextView txtData;
    @BindView(R.id.linear_layoutDrawer)
    LinearLayout linear_layoutDrawer;

    private boolean isAlreadyLoading;

    @BindView(R.id.imgView)
    ImageView imgView ;
    @BindView(R.id.txtData1)
    TextView txtData1 ;
    @BindView(R.id.layoutDrawers)
    LinearLayout layoutDrawers;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * The "Name" extra. It selects the starting fragment at the end of onCreate and also changes
     * how onBackPressed behaves.
     */
    String screenName;

    /**
     * Progress bar whose percentage is parsed from the server's barwidth field in getmyinfo.
     */
    public static HorizontalBarView layout_one;
    int totalPages;
    public static BottomNavigationView bottomNavigation;

    /**
     * Server-side profile image path kept from the last successful getmyinfo response. It holds
     * the path as sent, without the host prefix that Picasso adds.
     */
    public static String prof_pic= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);

        Intent in = getIntent();
         screenName = in.getStringExtra("Name");

         // The token has to be read before check_log and getmyinfo, because both depend on it.
         token = MyFunctions.getSharedPrefs(getApplicationContext(), "Token", "");

        categoriesArray.clear();

        // The grid layout manager is attached before the adapter is set on the drawer list.
        assignLayoutManager();
        drawerItemsArray = LeftNavigationItems.getDrawerItems();
        drawerAdap = new LeftDrawerAdapter(getApplicationContext(), drawerItemsArray);
        mDrawerList_Left.setAdapter(drawerAdap);
        imgView.setImageResource(R.drawable.logout);
        txtData.setText("Contact Us");

        // Coordinates are captured only when the tracker can supply them. Otherwise a settings
        // alert is shown and both coordinate strings stay empty.
        GPSTracker gpstracker= new GPSTracker(this);

        if (gpstracker.canGetLocation()) {

            stringLatitude = String.valueOf(gpstracker.getLatitude());
            stringLongitude = String.valueOf(gpstracker.getLongitude());

        }
        else
        {
            gpstracker.showSettingsAlert();
        }

        requestLocationPermission();
        bartext=findViewById(R.id.bartext);
        points=findViewById(R.id.points);
        member_type=findViewById(R.id.member_type);
        layout_one=findViewById(R.id.layout_one);
        // The filter checkboxes are stored in AppGlobal's static fields, so any code that reads
        // AppGlobal sees this instance's views.
        AppGlobal.platinum=findViewById(R.id.platinum);
        AppGlobal.gold=findViewById(R.id.gold);
        AppGlobal.silver=findViewById(R.id.silver);
        AppGlobal.open_purchase=findViewById(R.id.open_purchase);
        AppGlobal.premium_sweepstack=findViewById(R.id.premium_sweepstack);
        AppGlobal.sweep_stack=findViewById(R.id.sweep_stack);
        AppGlobal.risky_auction=findViewById(R.id.risky_auction);
        AppGlobal.normal_auction=findViewById(R.id.normal_auction);

        profimgView=findViewById(R.id.imgView34);
        linear_layout=findViewById(R.id.linear_layout);
        loading=findViewById(R.id.loading);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the right drawer open. It can still
        // be opened in code, and the imgRightMenu handler does that.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewById(R.id.layoutRightDrawer));
        // When the token is empty, check_log finishes the activity and starts the login screen.
        // finish only schedules the close, so the rest of onCreate still runs.
        check_log();

        // The row in the left drawer closes the drawer first and then asks for logout confirmation
        // through showLogoutDialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(layoutLeftDrawer);
                showLogoutDialog();



            }
        });
        // This view is labelled "Contact Us" above. Tapping it closes the drawer and adds the
        // ContactUs fragment on top.
        txtData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(layoutLeftDrawer);

                MyFunctions.addFragment(Main2Activity.this, new ContactUs());

            }
        });
        // Swallow clicks so they do not fall through the drawer
        layoutDrawers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linear_layoutDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The cached username is shown at once. getmyinfo later overwrites it with the name from
        // the server.
        user_name.setText(MyFunctions.getSharedPrefs(Main2Activity.this, "Username", ""));
        // The location and prayer-times service is started from here only below Android O. On O
        // and later this block is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent(this, UpdateLocationAndPrayerTimes.class);
            intent.putExtra("KEY1", "Value to be used by the service");
            startService(intent);
        }

        // WinnableProducts is the default content. The matching tab is selected before the
        // listener is attached, so this selection does not run a second replace.
        MyFunctions.replaceFragmentwithoutBack(Main2Activity.this, new WinnableProducts());

        bottomNavigation.setSelectedItemId(R.id.action_favorites);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tab replaces the content without adding to the back stack. Returning true
                // keeps the tapped item shown as selected. Ids that match no case change nothing
                // but are still marked selected.
                switch (item.getItemId()) {
                    case R.id.action_favorites:
                        MyFunctions.replaceFragmentwithoutBack(Main2Activity.this, new WinnableProducts());
                        break;
                    case R.id.action_nearby:
                        MyFunctions.replaceFragmentwithoutBack(Main2Activity.this, new MyRewards());
                        break;
                    case R.id.action_recents:
                        MyFunctions.replaceFragmentwithoutBack(Main2Activity.this, new HomeFragment());
                        break;
                }
                return true;
            }
        });

        // The header is inflated with no parent because it becomes the action bar's custom view,
        // not part of the activity layout.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View customNav = inflater.inflate(R.layout.header, null);
        imgLeftMenu = customNav.findViewById(R.id.imgLeftMenu);
        imgRightMenu = customNav.findViewById(R.id.imgRightMenu);
        talvaTecHeader = customNav.findViewById(R.id.talvaTecHeader);

        getSupportActionBar().setHomeButtonEnabled(true);

        // The title and logo are hidden so that only the custom header view shows in the action
        // bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        // Gives the action bar a white background and a transparent icon, so the header's own
        // images are the only visible content.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color
                .transparent)));
        getSupportActionBar().setCustomView(customNav);


        // Toggles the left drawer. The right drawer is closed before the left one opens, so at
        // most one drawer is open at a time.
        imgLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (drawerLayout.isDrawerOpen(layoutLeftDrawer)) {
                    drawerLayout.closeDrawer(layoutLeftDrawer);

                } else {
                    drawerLayout.closeDrawer(layoutRightDrawer);
                    drawerLayout.openDrawer(layoutLeftDrawer);

                }
            }
        });
        imgRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {





                // ProductList.active prevents stacking a second ProductList when one is already
                // showing. In either case the right drawer is then toggled, closing the left
                // drawer first.
                if (ProductList.active) {
                    Log.e("Active","active");

                }else
                {
                    MyFunctions.addFragment(Main2Activity.this, new ProductList());
                }




                if (drawerLayout.isDrawerOpen(layoutRightDrawer)) {
                    drawerLayout.closeDrawer(layoutRightDrawer);

                } else {
                    drawerLayout.closeDrawer(layoutLeftDrawer);
                    drawerLayout.openDrawer(layoutRightDrawer);

                }
            }
        });

        // Registers the tap handling for the left drawer grid. This must happen after
        // mDrawerList_Left is bound.
        onClickFunction();

        // The header data is fetched only when a network is available. Otherwise the header keeps
        // its layout defaults and the cached username.
        if (MyFunctions.isNetworkAvailable(Main2Activity.this)) {
            getmyinfo();
        }




        // Chooses the first screen from the "Name" extra. An empty value keeps the default
        // WinnableProducts fragment, and a value that matches no case leaves the default from
        // above in place. The values "share", "earn" and "reward" add fragments on top, while most
        // of the others replace the content.
        if (screenName.equals(""))
        {
            MyFunctions.replaceFragmentwithoutBack(Main2Activity.this, new WinnableProducts());

        }

        else if(screenName.equals("profile"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new ProfileScreen());

        }
        else if(screenName.equals("forum"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new  Forum());

        }
        else if(screenName.equals("forum_details"))
        {
            // This case opens AddThreadactivity instead of a fragment. It forwards the "subsid"
            // extra and sets "edit" to "1".
            Intent threadIntent = new Intent(Main2Activity.this, AddThreadactivity.class);
            threadIntent.putExtra("subsid",getIntent().getStringExtra("subsid"));
            threadIntent.putExtra("edit","1");
            startActivity(threadIntent);
        }
        else if(screenName.equals("open sweepstake"))
        {
            // The five sweepstake and auction values all open WinnableProducts. Each passes its
            // own string, "1" to "5", as the third argument to replaceFragmentWithType.
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  WinnableProducts(),"1");
        }
        else if(screenName.equals("premium sweepstake"))
        {
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  WinnableProducts(),"2");
        }
        else if(screenName.equals("products for auction"))
        {
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  WinnableProducts(),"3");
        }
        else if(screenName.equals("risky auction products"))
        {
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  WinnableProducts(),"4");
        }
        else if(screenName.equals("open sales"))
        {
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  WinnableProducts(),"5");
        }
        else if(screenName.equals("silver elite rewards"))
        {
            // The silver, gold and platinum values all open MyRewards with the same argument, "4".
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  MyRewards(),"4");
        }
        else if(screenName.equals("gold elite rewards"))
        {
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  MyRewards(),"4");
        }
        else if(screenName.equals("platinum elite rewards"))
        {
            MyFunctions.replaceFragmentWithType(Main2Activity.this, new  MyRewards(),"4");
        }
        else if(screenName.equals("website"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new  HomeFragment());

        }

        else if(screenName.equals("referral approved"))
        {
            MyFunctions.addFragment(Main2Activity.this, new  ShareFragment());
        }else if(screenName.equals("referral rejected"))
        {
            MyFunctions.addFragment(Main2Activity.this, new  ShareFragment());
        }else if(screenName.equals("sweepstake wins"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new  MyRewards());
        }else if(screenName.equals("auction wins"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new  MyRewards());
        }else if(screenName.equals("purchased products"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new  MyRewards());
        }else if(screenName.equals("elite products"))
        {
            MyFunctions.replaceFragment(Main2Activity.this, new  MyRewards());
        }else if(screenName.equals("SingleWebsiteDetail"))
        {
            // The "subsid" extra is saved in shared preferences under "WebsiteId" before
            // SingleWebsiteDetail is added.
            MyFunctions.setSharedPrefs(Main2Activity.this,"WebsiteId",in.getStringExtra("subsid"));


            MyFunctions.addFragment(Main2Activity.this, new SingleWebsiteDetail());
        }
        else if(screenName.equals("share"))
        {
            MyFunctions.addFragment(Main2Activity.this, new ShareFragment());
        }
        else if(screenName.equals("earn"))
        {
            // The "earn" and "reward" cases also select the matching bottom tab so the highlighted
            // tab agrees with the fragment shown.
            MyFunctions.addFragment(Main2Activity.this, new HomeFragment());
            bottomNavigation.setSelectedItemId(R.id.action_recents);
        }
        else if(screenName.equals("reward"))
        {
            MyFunctions.addFragment(Main2Activity.this, new MyRewards());
            bottomNavigation.setSelectedItemId(R.id.action_nearby);
        }


    }

    /**
     * Returns at once if fine location is already granted. The result of
     * shouldShowRequestPermissionRationale is discarded, so the permission request always follows
     * when the permission is missing.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(Main2Activity.this, android.Manifest
                .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return;

        ActivityCompat.shouldShowRequestPermissionRationale(Main2Activity.this, android
                .Manifest.permission.ACCESS_FINE_LOCATION);

        ActivityCompat.requestPermissions(Main2Activity.this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);


    }
    /**
     * Request code passed to requestPermissions. The permission result callback receives it back
     * to identify this request.
     */
    static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * Loads the profile header. Status 1 fills the name, picture, points, progress bar and
     * membership label. Status -1 signs the user out. Other statuses and failed calls change
     * nothing.
     */
    private void getmyinfo() {
        Call<MyInfoDetailsResponse> call = MyFunctions.getApi().getmyinfo(token);
        call.enqueue(new Callback<MyInfoDetailsResponse>() {
            @Override
            public void onResponse(Call<MyInfoDetailsResponse> call, Response<MyInfoDetailsResponse> response) {
                // A null body, as an HTTP error status gives, is ignored like a failed call.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                        user_name.setText(response.body().getname() );
                    Picasso.with(Main2Activity.this)
                            .load("https://rewards-app.example/ngr/"+response.body().getprofileimg())
                            .into(profimgView);
                    bartext.setText(response.body().getbartext());
                    points.setText(response.body().getavailablepoints());
                    // The available points are also stored in AppGlobal.Available_Points so other
                    // code can read the last value from the server.
                    AppGlobal.Available_Points=response.body().getavailablepoints();
                    // barwidth arrives as text and is parsed as a float, for example "42.5"
                    // becomes 42.5f. Text that is not numeric throws NumberFormatException inside
                    // this callback.
                    layout_one.setPercentage(Float.parseFloat(response.body().getbarwidth()));
                    prof_pic =response.body().getprofileimg();
                    String type=response.body().getmembertype();
                    // Maps the membership code to a label: "1" gives Platinum and "2" gives Gold.
                    // Any other non-empty value, such as "3", gives Silver. An empty value hides
                    // the label completely.
                    if(!type.equals("")) {
                        if (type.equals("1")) {
                            member_type.setText("Platinum Member");

                        } else if(type.equals("2")) {
                            member_type.setText("Gold Member");
                        }else
                        {
                            member_type.setText("Silver Member");
                        }
                    }
                    else
                    {
                        member_type.setVisibility(View.GONE);
                    }



                }
                else if (response.body().getStatus()==-1){
                    // On status -1 the stored token is cleared and the login screen opens. The
                    // NEW_TASK and CLEAR_TASK flags remove this activity from the task.
                    MyFunctions.toastShort(Main2Activity.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(Main2Activity.this, "Token", "");
                    Intent i = new Intent(Main2Activity.this, LoginScreen.class);
                    startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

            }

            // Failures are ignored, so the header keeps whatever it showed before the call.
            @Override
            public void onFailure(Call<MyInfoDetailsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Returns to the base content by emptying the fragment back stack.
     */
    public void gotoEarnMore() {
        clearBackStack();
    }

    /**
     * Pops back to the first back-stack entry, and that entry too because of
     * POP_BACK_STACK_INCLUSIVE. With three entries all three are removed. With none, nothing
     * happens.
     */
    private void clearBackStack() {
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
            manager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
    /**
     * Holds a search value for other code through store_search and get_store_search. It starts as
     * "11" until store_search is called.
     */
    String searchValue = "11";
    public  void store_search(String search){
        searchValue = search;
    }

    public  String get_store_search(){
        return searchValue;
    }
    /**
     * Only the three-column grid is attached to the drawer list. For example, ten items fill four
     * rows of 3, 3, 3 and 1.
     */
    private void assignLayoutManager() {
        rightLayoutManager = new LinearLayoutManager(this);
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftLayoutManager = new LinearLayoutManager(this);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mDrawerList_Left.setHasFixedSize(true);
        mDrawerList_Left.setLayoutManager(manager);

        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerList_Left.bringToFront();
    }

    /**
     * onSingleTapUp returns true, so onTouchEvent reports true only for a completed tap. Scrolls
     * and long presses return false.
     */
    final GestureDetector gestureDetector1 = new GestureDetector(getBaseContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

    });
    final GestureDetector gestureDetector2 = new GestureDetector(getBaseContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

    });

    private void onClickFunction() {


        // Finds the grid cell under the touch. When gestureDetector2 recognises a tap there, the
        // cell's layout position is passed to ListViewLeftItemOnClick. The method always returns
        // false, so the RecyclerView keeps its own scrolling and the item views still receive
        // touches.
        mDrawerList_Left.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && gestureDetector2.onTouchEvent(e)) {
                    int position = rv.getChildLayoutPosition(childView);
                    ListViewLeftItemOnClick(position);
                    return false;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }


    /**
     * Matches the tapped item's name exactly, and the comparison is case-sensitive, so "CONTACT
     * US" and "Contact Us" differ. Each matching name closes the drawer and adds its fragment. For
     * example, "FAQs" adds Faqs. A name that matches none of these does nothing.
     */
    private void ListViewLeftItemOnClick(int pos) {

        if (drawerItemsArray.get(pos).getItemName().equals("History")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new HistoryByBrowsing());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("Forum")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new Forum());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("Referral")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new ShareFragment());
        }

        if (drawerItemsArray.get(pos).getItemName().equals("CONTACT US")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new ContactUs());
        }

        if (drawerItemsArray.get(pos).getItemName().equals("Profile")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new ProfileScreen());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("CHANGE PASSWORD")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new ChangePassword());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("Redeem Coupon")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new RedeenCouponCode());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("Redeem Points")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new RedeenPoints());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("Donate Points")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new DonatePoints());
        }
        if (drawerItemsArray.get(pos).getItemName().equals("FAQs")) {
            drawerLayout.closeDrawer(layoutLeftDrawer);

            MyFunctions.addFragment(Main2Activity.this, new Faqs());
        }

    }

    /**
     * Fetches the user's share link. The progress dialog is dismissed in both callbacks. Status 1
     * opens a chooser that sends the URL as plain text. Any other status with a body shows the
     * server message. A null body only removes the dialog.
     */
    public void getShareURL() {
        final ProgressDialog progress = new ProgressDialog(Main2Activity.this);
        progress.setMessage("Getting share link...");
        progress.show();
        Call<ShareUrlResponse> call = MyFunctions.getApi().getShareURL(token);
        call.enqueue(new Callback<ShareUrlResponse>() {
            @Override
            public void onResponse(Call<ShareUrlResponse> call, Response<ShareUrlResponse> response) {
                progress.dismiss();
                if (response.body()!=null && response.body().getStatus()==1) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                        response.body().getUrl()
                                 );

                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share via.."));
                }
                    else if (response.body()!=null) {
                        MyFunctions.toastAlert(Main2Activity.this, response.body().getMsg());
                    }
            }

            @Override
            public void onFailure(Call<ShareUrlResponse> call, Throwable t) {
                progress.dismiss();
                t.printStackTrace();
            }
        });

    }

    private void scrollFunction() {

    }

    String stringLatitude = "";
    String stringLongitude = "";

    /**
     * Reloads the header when the user returns to this activity, for example after a profile
     * change made elsewhere.
     */
    @Override
    protected void onRestart() {
        getmyinfo();
        super.onRestart();
    }

    /**
     * Sends postLogout, then a second logout request through logout(). It does not wait for either
     * reply before deleting offline data, clearing both stored tokens and opening the login screen
     * in a cleared task. Both requests read the static token, which this method does not change.
     */
    private void callLogout() {
        Call<GenericResponse> call = MyFunctions.getApi().postLogout(Main2Activity.token);
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    response.body().getMsg();
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
        logout();
        DatabaseHelpher db = new DatabaseHelpher(Main2Activity.this);
        db.deleteofflinemsgs();
        MyFunctions.setSharedPrefs(getApplicationContext(), "rawcastertoken", "");
        MyFunctions.setSharedPrefs(getApplicationContext(), "Token", "");
        Intent i = new Intent(this, LoginScreen.class);
        startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }


    /**
     * Sends a logout request through a separately created ApiInterface. Status 1 clears
     * "rawcastertoken" again. A null body or any other exception is swallowed by the empty catch
     * blocks.
     */
    private void logout() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<Login_Response> call = apiService.logout(token);

            call.enqueue(new Callback<Login_Response>() {
                @Override
                public void onResponse(Call<Login_Response> call, Response<Login_Response> response) {

                    try {
                        int status = response.body().getStatus();
                        if (status == 1) {
                            MyFunctions.setSharedPrefs(getApplicationContext(), "rawcastertoken", "");
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onFailure(Call<Login_Response> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends an unsigned user to the login screen. The request code 1 is passed to
     * startActivityForResult, but finish is called first.
     */
    public void check_log() {
        if (token.equals("")) {
            finish();
            Intent i = new Intent(getApplicationContext(), LoginScreen.class);
            startActivityForResult(i, 1);
        }
    }


    /**
     * Handles the back press in priority order. A registered listener takes every press, and
     * doBack runs only when doBackk's result compares equal to "0". Otherwise, a launch with a
     * non-empty "Name" relaunches this activity with an empty one. Next, an open drawer is closed.
     * Only after all of these does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        getFragmentManager();
        if (onBackPressedListener != null) {
            if(onBackPressedListener.doBackk() == "0") {
                onBackPressedListener.doBack();
            }
        } else if (!screenName.equals("")){
            finish();
            openActivity(Main2Activity.class,"");
        } else if (drawerLayout.isDrawerOpen(layoutRightDrawer)) {
            drawerLayout.closeDrawer(layoutRightDrawer);
        } else if (drawerLayout.isDrawerOpen(layoutLeftDrawer)) {
            drawerLayout.closeDrawer(layoutLeftDrawer);
        } else {
            super.onBackPressed();
        }
    }   
    
    public OnBackPressedListener onBackPressedListener;



    /**
     * Passing null removes the listener and restores the other branches of onBackPressed.
     */
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * Asks the user to confirm logout. Yes calls callLogout only when a network is available, so
     * offline it just closes the dialog. The button colours are set after show() because getButton
     * returns the buttons only once the dialog is shown.
     */
    private void showLogoutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(Main2Activity.this)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (MyFunctions.isNetworkAvailable(Main2Activity.this)) {
                        callLogout();}

                        dialog.dismiss();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })
                .show();

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(alertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.green));

    }




    /**
     * A new receiver is created on each onResume, so onPause must unregister the same instance.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the MAIN action only while the activity is in the foreground. Registration
        // in onResume is paired with unregistration in onPause.
        IntentFilter filter = new IntentFilter(
                "android.intent.action.MAIN");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getStringExtra("some_msg");


            }
        };
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver registered in the last onResume, which keeps every registration
        // paired with exactly one unregistration.
        unregisterReceiver(mReceiver);
    }

}
