/*
 * Lists browsing history entries. Each row shows how long a site was watched, the points it earned
 * and the site's image from the content server. The list passed in is used as is, and a null list
 * counts as zero rows.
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
import com.talvatec.ngr.response_model.HistoryByBrowsingResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HistoryByBrowsingAdapter extends RecyclerView.Adapter<HistoryByBrowsingAdapter.ViewHolder> {

    Context context;
    List<HistoryByBrowsingResponse.History> historyArray = new ArrayList<>();

    public HistoryByBrowsingAdapter(Context context, List<HistoryByBrowsingResponse.History> historyArray) {
        this.context = context;
        this.historyArray = historyArray;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the desired layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_history_browsing, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null entry is skipped, so a recycled holder keeps whatever it showed before.
        if (historyArray.get(position) != null) {
            HistoryByBrowsingResponse.History params = historyArray.get(position);
            // Values are appended as strings, so points 15 shows as "15 Points Earned". The
            // duration is shown in whatever form the server sends.
            holder.tvDuration.setText(params.getDuration() + " Watched");
            holder.tvPoints.setText(params.getPoints() + " Points Earned");
            // The image URL is the content base plus the entry's website field.
            Picasso.with(context)
                    .load("https://app-server.example/content/" + params.getWebsite())
                    .into(holder.website_image);
        }

    }

    @Override
    public int getItemCount() {
        return historyArray != null ? historyArray.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only tvDuration and tvPoints are looked up, so the other text fields stay null.
         */
        TextView tvDuration, tvPoints, tvEndTime, tvStartTime, tvUrl, tvWebsite;
        ImageView website_image;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            website_image = itemView.findViewById(R.id.website_image);
        }
    }

}
