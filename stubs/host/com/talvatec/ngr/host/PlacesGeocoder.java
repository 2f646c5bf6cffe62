/*
 * Stand-in for the platform's geocoding service, which a device reaches through its location
 * provider and this host (Robolectric) can't have: a shadow of Geocoder that answers the blocking
 * getFromLocationName, as RegisterScreen, MobileVerification and PlacesAutoCompleteAdapter call
 * it, from the small place list places.tsv, matched on the typed text.
 * Registered for every run in robolectric.properties.
 */
package com.talvatec.ngr.host;

import android.location.Address;
import android.location.Geocoder;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class PlacesGeocoder {

    /** Up to maxResults places whose address line holds the text, in the list's order. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> hits = new ArrayList<>();
        String wanted = locationName.toLowerCase(Locale.US);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlacesGeocoder.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null && hits.size() < maxResults; ) {
                String[] place = line.split("\t");
                if (line.startsWith("#") || !place[0].toLowerCase(Locale.US).contains(wanted)) continue;
                Address a = new Address(Locale.US);
                a.setAddressLine(0, place[0]);
                a.setLatitude(Double.parseDouble(place[1]));
                a.setLongitude(Double.parseDouble(place[2]));
                hits.add(a);
            }
        }
        return hits;
    }
}
