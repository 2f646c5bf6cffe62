/*
 * Correction of the host (Robolectric) to what a device does: when the app's process starts, the
 * platform creates the content providers that the manifest declares before Application.onCreate;
 * Robolectric creates none, so FirebaseInitProvider never started Firebase. This shadow of
 * Application creates them first, then runs the real onCreate. Registered for every run in
 * robolectric.properties.
 */
package com.talvatec.ngr.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Application.class)
public class ManifestProviders extends ShadowApplication {
    @RealObject private Application real;

    @Implementation
    protected void onCreate() throws Exception {
        ProviderInfo[] providers = real.getPackageManager()
                .getPackageInfo(real.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null)
            for (ProviderInfo info : providers)
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(real, info);
        reflector(Platform.class, real).onCreate();
    }

    @ForType(Application.class)
    interface Platform {
        @Direct
        void onCreate();
    }
}
