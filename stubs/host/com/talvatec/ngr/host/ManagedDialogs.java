/*
 * Correction of the host (Robolectric) to what a device does: Robolectric's Activity.showDialog
 * skips the dialog's onCreate and prepares it only once, while the platform's does both, and
 * RegisterScreen's referrer dialog (onPrepareDialog looks up the dialog's views) relies on that.
 * This shadow runs the platform's showDialog. Registered for every run in robolectric.properties.
 */
package com.talvatec.ngr.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Activity.class)
public class ManagedDialogs extends ShadowActivity {
    @RealObject private Activity real;

    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        return reflector(Platform.class, real).showDialog(id, args);
    }

    @ForType(Activity.class)
    interface Platform {
        @Direct
        boolean showDialog(int id, Bundle args);
    }
}
