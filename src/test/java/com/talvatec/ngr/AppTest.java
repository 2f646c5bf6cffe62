package com.talvatec.ngr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talvatec.ngr.rest.ApiClient;
import com.talvatec.ngr.stub.StubServer;
import com.talvatec.ngr.utils.MyFunctions;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

/** Base of the app's tests: a fresh stub server on a free port, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ngr.base_url", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    /** Stops the server and, as the app's process would end, the Firebase that the app started. */
    @After
    public void stopServer() {
        server.stop();
        for (FirebaseApp f : FirebaseApp.getApps(app)) f.delete();
        // and FirebaseInstanceId's store, which it makes once per process on the first app's context
        ReflectionHelpers.setStaticField(FirebaseInstanceId.class, "zzb", null);
    }

    /**
     * Runs the main looper until every call the app has made is answered and handled, and the
     * condition holds (Retrofit answers arrive on it), so that no older answer lands later.
     */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            boolean answered = callsInFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && callsInFlight() == 0 && done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Calls of the app's two Retrofit clients not yet answered, queued ones included. */
    private static int callsInFlight() {
        Object api = ReflectionHelpers.getStaticField(MyFunctions.class, "api");
        return callsInFlight(api == null ? null : ReflectionHelpers.getField(Proxy.getInvocationHandler(api), "this$0"))
                + callsInFlight(ReflectionHelpers.getStaticField(ApiClient.class, "retrofit"));
    }

    private static int callsInFlight(Retrofit retrofit) {
        if (retrofit == null) return 0;
        Dispatcher d = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    /** The row view at this adapter position, scrolled into sight. */
    protected static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Makes the server answer this endpoint with an HTTP error (500) from now on, as a failing backend does. */
    protected void breakRoute(String path) {
        server.route(path, f -> { throw new IllegalStateException(path + " is down"); });
    }

    /** Signs the member in on the server and stores the token as a successful login does. */
    protected String signIn(String username) {
        String token = server.accounts.login(server.accounts.byName(username));
        MyFunctions.setSharedPrefs(app, "Token", token);
        return token;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the app asked to start last, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
