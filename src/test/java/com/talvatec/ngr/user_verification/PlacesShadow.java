/*
 * Test stand-in for the platform geocoding service. Robolectric's ShadowGeocoder only answers the
 * listener form of getFromLocationName, from addresses set on each Geocoder instance; the screens
 * and PlacesAutoCompleteAdapter make their own Geocoders and call the blocking form, which on
 * SDK 35 waits for the location service and fails after 15 s. This shadow answers the blocking
 * form from a fixed list of places.
 */
package com.talvatec.ngr.user_verification;

import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(Geocoder.class)
public class PlacesShadow {
    static final List<Address> PLACES = Arrays.asList(
            place("Springfield, Ohio, USA", 39.92, -83.81), place("Springfield, Illinois, USA", 39.78, -89.65));

    private static Address place(String line, double lat, double lng) {
        Address a = new Address(Locale.US);
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> hits = new ArrayList<>();
        for (Address a : PLACES)
            if (hits.size() < maxResults && a.getAddressLine(0).toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) hits.add(a);
        return hits;
    }

    /** Taps the first suggestion in the field's drop-down, as a user picks a place. */
    static void pickFirst(AutoCompleteTextView field) {
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        popup.performItemClick(0);
    }
}
