/*
 * Builds the left navigation drawer. Each LeftNavDrawerPojo becomes a row with its label in
 * txtData and its icon in imgView. The list is used as passed in. A null list gives zero rows, and
 * null entries are skipped.
 */
package com.talvatec.ngr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.response_model.LeftNavDrawerPojo;

import java.util.ArrayList;
import java.util.List;

public class LeftDrawerAdapter extends RecyclerView.Adapter<LeftDrawerAdapter.ViewHolder> {

    Context context;
    List<LeftNavDrawerPojo> drawerItemsArray = new ArrayList<>();

    public LeftDrawerAdapter(Context context, List<LeftNavDrawerPojo> drawerItemsArray) {
        this.context = context;
        this.drawerItemsArray = drawerItemsArray;
    }

    @Override
    public LeftDrawerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the desired layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_adapter, parent, false);

        // Return a new holder instance
        LeftDrawerAdapter.ViewHolder viewHolder = new LeftDrawerAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(LeftDrawerAdapter.ViewHolder holder, final int position) {

        // A null entry leaves a recycled holder's old text and icon in place.
        if (drawerItemsArray.get(position) != null) {
            LeftNavDrawerPojo params = drawerItemsArray.get(position);
            holder.text.setText(params.getItemName());
            params.getItemName();
            // The icon is hidden only when the name is non-null and the string form of the image
            // value is empty. In every other case the value is applied as a drawable resource id.
            if (params.getItemName() != null && (((params.getItemImage() + "").length() == 0) || params.getItemImage() + "" == null)) {
                // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned with
                // rows that have icons.
                holder.iv.setVisibility(View.INVISIBLE);
            } else {
                holder.iv.setImageResource(params.getItemImage());
            }

        }

    }

    @Override
    public int getItemCount() {
        return drawerItemsArray != null ? drawerItemsArray.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txtData);
            iv = itemView.findViewById(R.id.imgView);
        }
    }

}
