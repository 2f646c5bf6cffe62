/*
 * Fills a RecyclerView with sweepstake bidders, one row per list entry, each showing a name and a
 * profile picture. Rows are inflated from contest_members and bound directly from the list the
 * adapter holds.
 */
package com.talvatec.ngr.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.response_model.InstantBitters;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ContestMemberAdapter extends RecyclerView.Adapter<ContestMemberAdapter.ViewHolder> {

    Context context;
    List<InstantBitters.InstantsweepstakebiddersBean> list;
    public Activity activity_po;


    public ContestMemberAdapter(Context context, List<InstantBitters.InstantsweepstakebiddersBean> list) {
        this.context = context;
        this.list = new ArrayList<>();
        this.list = list;
    }

    /**
     * Swaps the backing list only, so the caller must notify the adapter afterwards for the
     * RecyclerView to redraw.
     */
    public void setDataList(List<InstantBitters.InstantsweepstakebiddersBean> datalist) {
        this.list = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.contest_members, parent, false); // Using Custom Layout for recyclerViewAdapter

        ViewHolder viewHolders = new ViewHolder(view);

        return viewHolders;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The picture URL is the content server base plus the bidder's imgpath. fit() scales the
        // image to the ImageView, and the placeholder shows until the image loads.
        InstantBitters.InstantsweepstakebiddersBean params = list.get(position);
        holder.name.setText(params.getName());
        Picasso.with(context)
                .load("https://app-server.example/content/" + params.getImgpath())
                .fit()
                .placeholder(R.drawable.photos)
                .into(holder.image_prof);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel;
        TextView name;
        ImageView image_prof;

        public ViewHolder(View itemView) {
            super(itemView);

            image_prof = itemView.findViewById(R.id.image_prof);
            name = itemView.findViewById(R.id.name);


        }
    }
}
