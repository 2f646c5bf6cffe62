// Stand-in for the searchable spinner library class (not served by Maven), written from the app's calls: tapping opens a dialog with a search box over the adapter's items.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context, MODE_DIALOG);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return true;
        }
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        final List<Integer> positions = new ArrayList<>();
        final ArrayAdapter<String> shown = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        EditText search = new EditText(getContext());
        search.setHint("Search");
        ListView list = new ListView(getContext());
        list.setAdapter(shown);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(search);
        box.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("Select Item")
                .setView(box).setPositiveButton("Close", null).create();
        TextWatcher filter = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String key = s.toString().toLowerCase();
                shown.clear();
                positions.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).toLowerCase().contains(key)) {
                        positions.add(i);
                        shown.add(items.get(i));
                    }
                }
            }
        };
        search.addTextChangedListener(filter);
        filter.afterTextChanged(search.getText());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(positions.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }
}
