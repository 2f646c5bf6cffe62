package com.talvatec.ngr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.talvatec.ngr.stub.StubServer;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app "as a program": starts the stub server on a free port and points the app at it
 * (setting ngr.base_url), resolves the LAUNCHER activity from the manifest, starts it, optionally
 * clicks views by id name (-Dapp.clicks=btnSubmit), prints the view tree and writes a PNG
 * (-Dapp.shot=target/app.png).
 *   mvn -q test-compile exec:exec                         (forked java, main() below)
 *   mvn -q test -Dtest=LaunchApp [-Dapp.clicks=...]      (surefire)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        // -Djava.vm.name on the java command line is overridden by the JVM; set it here (surefire does it
        // through systemPropertyVariables) so Retrofit/OkHttp take their Android platform.
        System.setProperty("java.vm.name", "Dalvik");
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(r.wasSuccessful() ? "app run OK" : "app run FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("ngr.base_url", server.url());
        System.out.println("stub server: " + server.url());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
        System.out.println("launcher activity: " + cls.getName() + " (java.vm.name=" + System.getProperty("java.vm.name") + ")");
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String clicks = System.getProperty("app.clicks", "");
        for (String name : clicks.split(",")) {
            if (name.isEmpty()) continue;
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            View v = a.findViewById(id);
            System.out.println("click " + name + " -> " + (v != null && v.performClick()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = a.getWindow().getDecorView();
        dump(root, 0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String out = System.getProperty("app.shot", "target/app.png");
        try (OutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("screenshot: " + out);
        server.stop();
    }

    static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
