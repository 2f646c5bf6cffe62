/*
 * Lists the websites offered for earning points. Each row shows the site's title, a
 * points-per-second line, its logo from the content server and an icon for its content type. The
 * list is used as passed in, and rows are inflated from adap_main.
 */
package com.talvatec.ngr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.response_model.AllWebSitesResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    Context context;
    List<AllWebSitesResponse.Websitelist> websitesArray = new ArrayList<>();

    public MainAdapter(Context context, List<AllWebSitesResponse.Websitelist> websitesArray) {
        this.context = context;
        this.websitesArray = websitesArray;
    }

    @Override
    public MainAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the desired layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_main, parent, false);

        // Return a new holder instance
        MainAdapter.ViewHolder viewHolder = new MainAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MainAdapter.ViewHolder holder, final int position) {

        // A null entry is skipped, so the holder keeps the views bound for its previous row.
        if (websitesArray.get(position) != null) {
            final AllWebSitesResponse.Websitelist params = websitesArray.get(position);
            holder.txtTitle.setText(params.getTitle());
            // For pointspersecond 3, this reads "Earn up to 3 Point(s)/second by watching this
            // week's offers."
            holder.txtViewPoints.setText("Earn up to " + params.getPointspersecond() + " Point(s)/second by watching this week's offers.");
            // The logo URL is the content base plus logopath.
            Picasso.with(context)
                    .load("https://app-server.example/content/" + params.getLogopath())
                    .into(holder.imageView);

            // Content type "2" gets the watched icon, and every other value gets the generic site
            // icon. Both branches set the icon, so a recycled row never shows the previous row's
            // type.
            if (params.getcontenttype().equals("2")) {
                holder.site_type.setImageResource(R.drawable.watched);
            } else {
                holder.site_type.setImageResource(R.drawable.site);
            }
        }

    }

    @Override
    public int getItemCount() {
        return websitesArray.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, site_type;
        TextView txtTitle, txtViewPoints;
        /**
         * linear is looked up but not used when binding.
         */
        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            site_type = itemView.findViewById(R.id.site_type);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtViewPoints = itemView.findViewById(R.id.txtViewPoints);
            linear = itemView.findViewById(R.id.linear);

        }
    }

}
