/*
 * Wraps every adapter in PromptAdapter. While chosen is false, the closed spinner shows the
 * prompt, and the drop-down list always shows the real items. Reflection clears AdapterView's
 * internal positions, so no item starts out selected. The first setSelection call sets chosen and
 * refreshes, so from then on the closed view shows the selected item.
 */
package com.talvatec.ngr.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.Method;

// Spinner whose closed view shows the prompt until an item is chosen.
public class NoDefaultSpinner extends Spinner {

    /**
     * Null when no adapter is set, which setSelection checks before touching it.
     */
    private PromptAdapter promptAdapter;

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // A fresh wrapper resets chosen, so every new adapter starts on the prompt again.
        promptAdapter = adapter == null ? null : new PromptAdapter(adapter);
        super.setAdapter(promptAdapter);
        // Nothing is selected (and no selection reported) until the user picks an item.
        try {
            // Both private AdapterView methods are set to INVALID_POSITION. If either lookup or
            // call throws, the remaining step is skipped and the exception is ignored.
            for (String name : new String[]{"setNextSelectedPositionInt", "setSelectedPositionInt"}) {
                Method set = AdapterView.class.getDeclaredMethod(name, int.class);
                set.setAccessible(true);
                set.invoke(this, INVALID_POSITION);
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public void setSelection(int position) {
        // Only the first call refreshes. The refresh makes getView switch from the prompt to the
        // real item.
        if (promptAdapter != null && !promptAdapter.chosen) {
            promptAdapter.chosen = true;
            promptAdapter.notifyDataSetChanged();
        }
        super.setSelection(position);
    }

    private class PromptAdapter extends BaseAdapter {
        final SpinnerAdapter adapter;
        boolean chosen;

        PromptAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
            // Forwards changes in the wrapped adapter, so the spinner redraws when its data
            // changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        public int getCount() {
            return adapter.getCount();
        }

        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (chosen) {
                // convertView is not passed on, so a recycled prompt TextView is never handed to
                // the wrapped adapter as if it were its own row.
                return adapter.getView(position, null, parent);
            }
            // Every position gets the same prompt view while nothing is chosen. A null prompt
            // shows as empty text.
            TextView prompt = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
            prompt.setText(getPrompt());
            return prompt;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The open list always shows the real rows, so the user can pick one.
            return adapter.getDropDownView(position, convertView, parent);
        }
    }
}
