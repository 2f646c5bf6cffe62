/*
 * Suggests place names for typed text. The Filter's performFiltering runs off the UI thread, asks
 * Android's Geocoder for up to five matches and joins each match's address lines. publishResults
 * then swaps in the new list on the UI thread. getCount and getItem read that list rather than
 * ArrayAdapter's own storage, so add() or clear() on the adapter does not change what shows.
 */
package com.talvatec.ngr.user_verification;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private List<String> resultList = new ArrayList<>();

    public PlacesAutoCompleteAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint returns a count of 0 with null values, and publishResults then
                // sets an empty list and invalidates.
                if (constraint == null) return results;
                List<String> places = lookup(constraint.toString());
                results.values = places;
                results.count = places.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced rather than changed in place, so an empty lookup yields a
                // fresh empty list, not null.
                resultList = results.count > 0 ? (List<String>) results.values : new ArrayList<String>();
                if (results.count > 0) notifyDataSetChanged();
                else notifyDataSetInvalidated();
            }
        };
    }

    private List<String> lookup(String input) {
        List<String> places = new ArrayList<>();
        try {
            List<Address> addresses = new Geocoder(getContext(), Locale.getDefault()).getFromLocationName(input, 5);
            if (addresses == null) return places;
            for (Address a : addresses) {
                StringBuilder sb = new StringBuilder();
                // getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped and
                // the empty result is dropped. Lines "1 Main St" and "Springfield" join as "1 Main
                // St, Springfield".
                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                    if (sb.length() > 0) sb.append(", ");
                    sb.append(a.getAddressLine(i));
                }
                if (sb.length() > 0) places.add(sb.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return places;
    }
}
