/*
 * Shows redeem-history entries in a RecyclerView. Each bind writes an entry's date, points, status
 * and amount into text views that the holder looked up once per inflated row. The caller's list is
 * stored by reference, and its size sets the row count.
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
import com.talvatec.ngr.response_model.RedeemHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class RedeemPointsHistoryAdapter extends RecyclerView.Adapter<RedeemPointsHistoryAdapter.ViewHolder> {

    List<RedeemHistoryResponse.HistoryBean> historyArray = new ArrayList<>();

    Context context;

    public RedeemPointsHistoryAdapter(Context context, List<RedeemHistoryResponse.HistoryBean> historyBeans) {

        this.context = context;
        this.historyArray = historyBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adap_history_redeem_points, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry is skipped, so a recycled row keeps the text from its earlier position.
        if (historyArray.get(position) != null) {
            final RedeemHistoryResponse.HistoryBean params = historyArray.get(position);

            holder.date.setText("Date : " + params.getDatetime());
            // For example, 200 points gives "Points : 200".
            holder.points.setText("Points : " + params.getPoints());
            holder.status.setText(params.getRedeemstatus());
            // The redeemed amount is written into the view named tvDuration.
            holder.tvDuration.setText("Amount : " + params.getRedeemamount());

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return historyArray != null ? historyArray.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView date, points, status,tvPoints, tvDuration, tvWebsite;
        ImageView website_image;

        public ViewHolder(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            points = itemView.findViewById(R.id.points);
            status = itemView.findViewById(R.id.status);
            tvDuration = itemView.findViewById(R.id.tvDuration);

        }

    }
}
