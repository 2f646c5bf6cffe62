/*
 * Tests the dashboard's Earn tab and the screens behind it: the paged website and product lists, a
 * site's detail screen, the video player that credits points when a video ends, both browser
 * activities with their time-out and idle questions, failing routes, and the full-image screen.
 * Extra sites are added to the server's seed data before the tab loads. earnTab signs in, shows
 * the tab and waits for first pages; open then taps a row with real touch events until the detail
 * fragment shows the wanted title. Credits are checked against both the server account and the
 * dashboard header. Elapsed time comes from idling the main looper, and timestamps are made to
 * differ by shifting the default zone.
 */
package com.talvatec.ngr.activity;

import static com.talvatec.ngr.activity.InstantSweepstakeTest.dialogText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.utils.MyFunctions;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class EarnTest extends AppTest {
    /**
     * Set by earnTab; shown, open and the back presses all read it, so earnTab must run first in
     * any test that uses them.
     */
    private Main2Activity dash;

    private static void idle(int seconds) {
        // Advances the main looper's clock by whole seconds, running every delayed post that falls
        // due, which reaches the 10-second idle questions without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView rv) {
        // -1 stands for a list with no adapter yet, so a wait on a count cannot pass before the
        // adapter is attached.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private Fragment shown() {
        // The fragment now in the dashboard's container, checked by type to tell which Earn screen
        // is on top.
        return dash.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Adds a website to the server's list, as seeded ones are written. */
    private void addSite(String id, String type, String max, String url, String video) {
        // Each added site earns 1 point per second and is titled "Site " plus its id. In these
        // tests contenttype "1" is a browsed page and "2" a video.
        JsonObject w = JsonParser.parseString("{\"title\": \"Site " + id + "\", \"pointspersecond\": \"1\", \"logopath\": \"s.png\"}").getAsJsonObject();
        w.addProperty("websiteid", id);
        w.addProperty("contenttype", type);
        w.addProperty("maxallowedseconds", max);
        // The video path goes under websiteimgpath; with type 2, an empty path makes the player
        // report that no video was found.
        w.addProperty("websiteimgpath", video);
        JsonArray urls = new JsonArray();
        urls.add(url);
        w.add("url", urls);
        // Appending puts added sites after the seeded ones, so with three seeded sites, site 4
        // sits at row 3.
        server.seed.getAsJsonArray("websites").add(w);
    }

    /** The Earn tab of a signed-in demo member's dashboard, once both lists have their first page. */
    private HomeFragment earnTab(int sites) throws InterruptedException {
        signIn("demo");
        dash = start(Main2Activity.class, new Intent().putExtra("Name", ""));
        dash.findViewById(R.id.action_recents).performClick();
        // Products always start with a first page of 10. sites is the website count the caller
        // expects after the first page: the 3 seeded, plus any added, up to 10.
        waitFor("the websites and products", () -> shown() instanceof HomeFragment
                && count(((HomeFragment) shown()).recyclerView) == sites && count(((HomeFragment) shown()).productsRecyclerView) == 10);
        return (HomeFragment) shown();
    }

    /**
     * A finger tap on a row of the Earn tab on top, which the list's RecyclerTouchListener turns
     * into a click; tapped again while the tab, just shown again, has not laid out that row.
     * A null title waits for no title, as for a site whose details fail.
     */
    private SingleWebsiteDetail open(int position, String title) throws InterruptedException {
        // The tap is sent on every poll, because the row may not be laid out yet when the tab has
        // just been shown again. Once the detail fragment is on top, shown() is no longer a
        // HomeFragment and the taps stop.
        waitFor("the website " + title, () -> {
            if (shown() instanceof HomeFragment && count(((HomeFragment) shown()).recyclerView) > position) {
                RecyclerView rv = ((HomeFragment) shown()).recyclerView;
                View child = row(rv, position);
                // The row's centre in RecyclerView coordinates; DOWN and UP 50 ms apart at the
                // same point make a single tap.
                float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            }
            // A null title accepts any detail fragment, for a site whose details never arrive.
            return shown() instanceof SingleWebsiteDetail && (title == null || ((SingleWebsiteDetail) shown()).title_tt.getText().toString().equals(title));
        });
        return (SingleWebsiteDetail) shown();
    }

    private static void nextSecond() throws InterruptedException {
        long now = Instant.now().getEpochSecond();
        // Waits until the wall clock crosses a second boundary, so at least one whole second
        // passes between starting and ending a timed session.
        waitFor("the clock's next second", () -> Instant.now().getEpochSecond() > now);
    }

    private static void touch(Activity a) {
        long t = SystemClock.uptimeMillis();
        // A lone DOWN at (10,10), sent through the activity's dispatchTouchEvent, is what the idle
        // timers below take as a touch.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** Runs the job in a zone where it is afternoon now, so that 12- and 24-hour times differ. */
    private static void inAfternoon(ThrowingRunnable job) throws Throwable {
        // Picks an offset that makes the local hour 15. At 09 UTC the offset is 6; at 20 UTC it is
        // -5. Only at 00 UTC does it reach 15, beyond the +14 limit for zones, so it becomes -9,
        // which is still 15:00, on the previous day.
        int offset = 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        try {
            job.run();
        } finally {
            // Restoring in finally keeps the shifted zone from leaking into later tests even when
            // the job fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Checks that a time the browser wrote, read in 24-hour form, is now. */
    private static void assertNow(String time) throws Exception {
        // Parsing with HH means a time written in 12-hour form would be 12 hours off in the
        // afternoon and fail the one-minute window; this is why these checks run inside
        // inAfternoon.
        long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        assertTrue(time, Math.abs(System.currentTimeMillis() - sent) < 60_000);
    }

    private String points() {
        // The server's own count for the demo account, as text, to compare with the dashboard
        // header.
        return String.valueOf(server.accounts.byName("demo").points);
    }

    private ActivityController<WebActivity> browse(SingleWebsiteDetail site) throws InterruptedException {
        site.browse.performClick();
        Intent[] next = new Intent[1];
        // Intents without a component are consumed and skipped until one names an activity. That
        // one is then built and run through setup as WebActivity.
        waitFor("the browser", () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, next[0]).setup();
    }

    @Test
    public void earnTabListsAndPagesWebsitesAndProductsAndOpensASite() throws Exception {
        // Sites 4 to 20 make 20 sites with the 3 seeded: a first page of 10 and a second page of
        // 10.
        for (int i = 4; i <= 20; i++) addSite("" + i, "1", "60", "https://site" + i + ".example/", "");
        HomeFragment home = earnTab(10);
        View first = row(home.recyclerView, 0);
        assertEquals("Weekly Deals Store", text(first, R.id.txtTitle));
        assertEquals("Earn up to 1 Point(s)/second by watching this week's offers.", text(first, R.id.txtViewPoints));
        // Binding row 9, the last of the first page, asks for the next page; binding product row 9
        // likewise brings the products to 13.
        row(home.recyclerView, 9);
        waitFor("the second page of websites", () -> count(home.recyclerView) == 20);
        row(home.recyclerView, 19);
        row(home.productsRecyclerView, 9);
        waitFor("the second page of products", () -> count(home.productsRecyclerView) == 13);

        open(1, "Kitchen Video Offers");
        // Opening site 2 stores its id, and a reftype of 2, in shared preferences.
        assertEquals("2", MyFunctions.getSharedPrefs(app, "WebsiteId", ""));
        assertEquals("2", MyFunctions.getSharedPrefs(app, "reftype", ""));
        dash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must return the very same HomeFragment instance. all_prod then switches to
        // WinnableProducts and selects action_favorites in the bottom navigation.
        assertSame(home, shown());
        home.all_prod.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof WinnableProducts);
        assertEquals(R.id.action_favorites, Main2Activity.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void watchingTheVideoToTheEndCreditsItsPoints() throws Exception {
        earnTab(3);
        // Set before the detail screen loads, so the header showing 1600 proves it refreshed from
        // the server. At 2 points per second, the credit must then add at least 2.
        server.accounts.byName("demo").points = 1600;
        SingleWebsiteDetail video = open(1, "Kitchen Video Offers");
        waitFor("the suggested products and the header", () -> count(video.productsRecyclerView) == 3
                && Main2Activity.points.getText().toString().equals("1600"));
        assertEquals("Get 2 Point(s)/second", video.tvViewPoints.getText().toString());
        assertEquals(View.VISIBLE, video.play.getVisibility());
        assertEquals(View.GONE, video.browse.getVisibility());

        // Only play is shown for a video site; tapping it must start the video view playing.
        video.play.performClick();
        assertTrue(video.videoView.isPlaying());
        nextSecond();
        String path = "https://rewards-host.example/ngr/videos/kitchen.mp4";
        // The shadow player needs media info for the path before prepare. The prepared player is
        // then handed to the video view's listeners by hand, first onPrepared and then
        // onCompletion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        shadowOf(video.videoView).getOnPreparedListener().onPrepared(mp);
        // Captured after onPrepared. Once the screen is left, joining it for up to 3 s must find
        // it stopped.
        Thread seekBar = video.seekBarThread;
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(mp);
        // dialogText reads the latest dialog's message. The credit counts once the dialog says so
        // and the header matches the server's points.
        waitFor("the credit", () -> String.valueOf(dialogText()).startsWith("You have earned ")
                && Main2Activity.points.getText().toString().equals(points()));
        assertTrue(server.accounts.byName("demo").points >= 1602);
        dash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        seekBar.join(3000);
        assertFalse(seekBar.isAlive());
    }

    @Test
    public void browsingASiteCreditsItsPointsWhenTheBrowserPauses() throws Throwable {
        inAfternoon(this::browseASite);
    }

    private void browseASite() throws Exception {
        earnTab(3);
        SingleWebsiteDetail site = open(0, "Weekly Deals Store");
        waitFor("the suggested products", () -> count(site.productsRecyclerView) == 3);
        assertEquals("Browse this week's deals to earn up to 1 Point(s)/second", site.browse_week.getText().toString());
        ActivityController<WebActivity> web = browse(site);
        // The site's limit of 60 seconds and its URL are passed to the browser, which loads that
        // URL.
        assertEquals("60", web.getIntent().getStringExtra("maxallowedseconds"));
        assertEquals("https://deals.example/weekly", shadowOf(web.get().webView).getLastLoadedUrl());
        nextSecond();
        // Pausing the browser sends the credit, and startTime must read as now in 24-hour form.
        web.pause();
        assertNow(web.get().startTime);
        waitFor("the credit", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You have earned ")
                && Main2Activity.points.getText().toString().equals(points()));
        // One second at one point per second brings the account to at least 1501.
        assertTrue(server.accounts.byName("demo").points >= 1501);
        web.stop().destroy();
    }

    @Test
    public void browserTimesOutAndAsksAfterTenSecondsWithoutATouch() throws Exception {
        // Site 4 allows a single second, so the time-out question comes right after the browser
        // opens.
        addSite("4", "1", "1", "https://short.example/", "");
        earnTab(4);
        SingleWebsiteDetail site = open(3, "Site 4");
        ActivityController<WebActivity> web = browse(site);
        waitFor("the time-out", () -> String.valueOf(dialogText()).startsWith("You have exceeded the number of seconds allowed"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(web.get().isFinishing());
        // With getmyinfo broken, the pause still credits the server: points become exactly 1501
        // even though the header refresh fails.
        breakRoute("getmyinfo");
        web.pause();
        waitFor("the credit", () -> server.accounts.byName("demo").points == 1501);
        web.stop().destroy();

        // A second browse of the same site is refused because its most points were already earned,
        // and dismissing the refusal leaves the Earn tab on top.
        site.browse.performClick();
        waitFor("the refusal", () -> String.valueOf(dialogText()).startsWith("You have already earned the most points"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown() instanceof HomeFragment);

        // Started with 600 allowed seconds and never touched. The idle question shows after 10 s
        // and hides when answered, shows again 10 s later, and 10 s more without an answer finish
        // the activity.
        ActivityController<WebActivity> idleWeb = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra("url", "https://deals.example/weekly").putExtra("maxallowedseconds", "600").putExtra("websiteId", "1")).setup();
        idle(10);
        assertTrue(dialogText().startsWith("You have not touched the screen for 10 seconds"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle(10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(10);
        assertTrue(idleWeb.get().isFinishing());
        idleWeb.pause().stop().destroy();

        // the idle question opens over the time-out, and its dismissal closes both
        ActivityController<WebActivity> both = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra("url", "https://short.example/").putExtra("maxallowedseconds", "1").putExtra("websiteId", "4")).setup();
        // Here the time-out question is left unanswered, so the idle timer keeps running behind
        // it.
        waitFor("the time-out", () -> String.valueOf(dialogText()).startsWith("You have exceeded the number of seconds allowed"));
        idle(10);
        assertTrue(dialogText().startsWith("You have not touched the screen for 10 seconds"));
        idle(10);
        assertTrue(both.get().isFinishing());
        both.pause().stop().destroy();
    }

    @Test
    public void browsersWithoutASecondsLimitBearATouch() {
        // No maxallowedseconds extra: both browser activities must still start, and show their
        // idle question 10 s after a touch.
        Intent noLimit = new Intent().putExtra("url", "https://deals.example/weekly").putExtra("websiteId", "1");
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, noLimit).setup();
        ActivityController<WebViewActivity> view = Robolectric.buildActivity(WebViewActivity.class, noLimit).setup();
        touch(web.get());
        touch(view.get());
        idle(10);
        assertTrue(web.get().idleDialog.isShowing());
        assertTrue(view.get().idleDialog.isShowing());
        view.pause().stop().destroy();
        web.pause().stop().destroy();
    }

    @Test
    public void earnScreensBearServerErrors() throws Exception {
        HomeFragment first = earnTab(3);
        // Products, header info and the view-status check all fail on the detail screen. Browse
        // then only has to hide its spinner without opening a browser.
        breakRoute("listproducts");
        breakRoute("getmyinfo");
        breakRoute("checkuserwebsiteviewstatus");
        SingleWebsiteDetail site = open(0, "Weekly Deals Store");
        site.browse.performClick();
        waitFor("the failed check", () -> site.loading.getVisibility() == View.GONE);
        dash.onBackPressed();
        // With getwebsitedetail broken, the title never fills, so open is given null and the test
        // waits only for the spinner to hide.
        breakRoute("getwebsitedetail");
        SingleWebsiteDetail broken = open(1, null);
        waitFor("the failed details", () -> broken.loading.getVisibility() == View.GONE);

        breakRoute("listallwebsites");
        // Tapping the tab again builds a new HomeFragment. With listallwebsites broken, it must
        // hide its spinner and show the error view.
        dash.findViewById(R.id.action_recents).performClick();
        waitFor("the failed lists", () -> shown() instanceof HomeFragment && shown() != first);
        HomeFragment home = (HomeFragment) shown();
        assertEquals(View.GONE, home.loading.getVisibility());
        assertEquals(View.VISIBLE, home.tvErrorView.getVisibility());
    }

    @Test
    public void siteWithoutUrlOrVideoSaysSo() throws Exception {
        // Site 4 is a page with an empty URL, at row 3; site 5 is a video with an empty path, at
        // row 4.
        addSite("4", "1", "60", "", "");
        addSite("5", "2", "60", "", "");
        earnTab(5);
        open(3, "Site 4").browse.performClick();
        assertEquals("Not a valid url", dialogText());
        dash.onBackPressed();
        // An empty video path gives a toast on play, and the video never starts.
        SingleWebsiteDetail video = open(4, "Site 5");
        video.play.performClick();
        assertEquals("No Video Found!", ShadowToast.getTextOfLatestToast());
        assertFalse(video.videoView.isPlaying());
    }

    @Test
    public void webViewActivityShowsItsPageAndAsksToContinue() throws Throwable {
        inAfternoon(this::askToContinue);
    }

    private void askToContinue() throws Exception {
        // 600 allowed seconds keep the time-out away, so only the idle question is met here.
        Intent page = new Intent().putExtra("url", "https://fashion.example/").putExtra("maxallowedseconds", "600").putExtra("websiteId", "3");
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        assertEquals("https://fashion.example/", shadowOf(web.get().webView).getLastLoadedUrl());
        // the page loads at 5 s and a touch comes at 6 s: no question at 11 s, but at 16 s
        idle(5);
        // The shadow web view loads nothing, so progress 100 is reported by hand to mark the page
        // loaded at 5 s.
        shadowOf(web.get().webView).getWebChromeClient().onProgressChanged(web.get().webView, 100);
        idle(1);
        touch(web.get());
        idle(5);
        assertNull(dialogText());
        idle(5);
        assertEquals(" Your session has been Expired Do you want to  Continue ", dialogText());
        // The negative answer finishes the activity and sets both startTime and endTime to now, in
        // 24-hour form.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(web.get().isFinishing());
        assertNow(web.get().startTime);
        assertNow(web.get().endTime);
        web.pause().stop().destroy();

        // closed while the countdown runs, or while the question waits to be dismissed
        Robolectric.buildActivity(WebViewActivity.class, page).setup().pause().stop().destroy();
        // Destroyed right after setup: 10 s later no question may have appeared.
        idle(10);
        assertNull(dialogText());
        ActivityController<WebViewActivity> asked = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        idle(10);
        asked.pause().stop().destroy();
        idle(5);
        // Destroyed while the question waits: idling on must not bring the "Dialog dismissed"
        // toast.
        assertNotEquals("Dialog dismissed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullImageShowsTheStoredPictureAndName() {
        // keysenderid, Name and Image are stored as FullImage reads them. Image holds an encoded
        // picture that must come out as a BitmapDrawable, and tapping img finishes the screen.
        MyFunctions.setSharedPrefs(app, "keysenderid", "1002");
        MyFunctions.setSharedPrefs(app, "Name", "Ivy Instant");
        MyFunctions.setSharedPrefs(app, "Image", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        FullImage image = start(FullImage.class, new Intent());
        assertEquals("Ivy Instant", ((TextView) image.findViewById(R.id.text_too)).getText().toString());
        assertTrue(((ImageView) image.findViewById(R.id.pvim1)).getDrawable() instanceof BitmapDrawable);
        image.findViewById(R.id.img).performClick();
        assertTrue(image.isFinishing());
    }
}
