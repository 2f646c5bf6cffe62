/*
 * Lists instant sweepstake products, each row showing required points, a title and an image loaded
 * with Glide from the content server. Every row's button reads "SEE DETAILS" and opens
 * ViewInstantSweepstack for that row's product id. The context is an Activity, so starting the
 * detail screen from it needs no new-task flag.
 */
package com.talvatec.ngr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.ViewInstantSweepstack;
import com.talvatec.ngr.response_model.InstantSweepstakeResponse;

import java.util.ArrayList;
import java.util.List;

public class InstantSweepstackAdapter extends RecyclerView.Adapter<InstantSweepstackAdapter.ViewHolder> {
    Context context;
    List<InstantSweepstakeResponse.InstantsweepstakeproductlistBean> productArray = new ArrayList();
    /**
     * Stored from the constructor, but onBindViewHolder does not read it.
     */
    String prod_type = "";

    public InstantSweepstackAdapter(Activity context, List<InstantSweepstakeResponse.InstantsweepstakeproductlistBean> productArray, String prod_type) {
        this.context = context;
        this.productArray = productArray;
        this.prod_type = prod_type;
    }

    public InstantSweepstackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instant_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void onBindViewHolder(InstantSweepstackAdapter.ViewHolder holder, int position) {
        // A null entry is skipped, leaving the holder's earlier content and click listener in
        // place.
        if (this.productArray.get(position) != null) {
            final InstantSweepstakeResponse.InstantsweepstakeproductlistBean params = this.productArray.get(position);
            // For example, requiredpoints 500 shows as "500 Points".
            holder.prod_points.setText(params.getRequiredpoints() + " Points");
            holder.prod_title.setText(params.getTitle());
            Glide.with(this.context).load("https://app-server.example/content/" + params.getImagepath()).into(holder.prod_img);
            holder.prod_bid.setText("SEE DETAILS");
            // A new listener is set on each bind and captures this row's final params. A recycled
            // holder with a non-null entry therefore always opens the product it currently shows.
            holder.prod_bid.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    context.startActivity(new Intent(InstantSweepstackAdapter.this.context, ViewInstantSweepstack.class).putExtra("productid", params.getProductid()));
                }
            });
        }
    }

    /**
     * A null list gives zero rows instead of throwing.
     */
    public int getItemCount() {
        return this.productArray != null ? this.productArray.size() : 0;
    }

    public class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        TextView prod_bid;
        ImageView prod_img;
        TextView prod_points;
        TextView prod_title;
        TextView prod_type;

        public ViewHolder(View itemView) {
            super(itemView);
            this.prod_img = itemView.findViewById(R.id.prod_img);
            // prod_type is looked up here, but no bind step writes to it.
            this.prod_type = itemView.findViewById(R.id.prod_type);
            this.prod_title = itemView.findViewById(R.id.prod_title);
            this.prod_points = itemView.findViewById(R.id.prod_points);
            this.prod_bid = itemView.findViewById(R.id.prod_bid);
        }
    }
}
