/*
 * Turns each MyRewards entry in the user's rewards list into a card built from the
 * activity_my_rewards layout. Binding fills the text lines. It picks a badge, a progress bar and a
 * card background from string codes sent by the server. It attaches a click that opens either a
 * product page or a reward detail page, depending on the reward type. Every code is compared as an
 * exact string, so a value such as "2 " falls through to the default branch.
 */
package com.talvatec.ngr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.ViewMyreward;
import com.talvatec.ngr.activity.ViewProduct;
import com.talvatec.ngr.response_model.MyRewardResponse;
import com.talvatec.ngr.utils.HorizontalBarView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyrewardAdapter extends RecyclerView.Adapter<MyrewardAdapter.ViewHolder> {

    Context context;
    List<MyRewardResponse.MyRewards> rewardsArray = new ArrayList<>();

    public MyrewardAdapter(Context context, List<MyRewardResponse.MyRewards> rewardsArray) {
        this.context = context;
        this.rewardsArray = rewardsArray;
    }

    @Override
    public MyrewardAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the desired layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_rewards, parent, false);

        // Return a new holder instance
        MyrewardAdapter.ViewHolder viewHolder = new MyrewardAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null entry is skipped, leaving the recycled card's previous content and click
        // listener.
        if (rewardsArray.get(position) != null) {
            final MyRewardResponse.MyRewards params = rewardsArray.get(position);
            holder.txtTitle.setText(params.gettitle());
            // For example, points 250 gives "My Bit : 250 Points".
            holder.highest_bit.setText("Highest Bitter : " + params.gethighestbidder());
            holder.my_bit.setText("My Bit : " + params.getpoints() + " Points");
            holder.status.setText("Status : " + params.getstatus());

            // Auction type "2" shows the risky badge. Both branches set visibility, so a recycled
            // card never keeps a stale badge.
            if (params.getauctiontype().equals("2")) {
                holder.risky_button.setVisibility(View.VISIBLE);
            } else {
                holder.risky_button.setVisibility(View.GONE);
            }
            // barwidth arrives as a string and is parsed here, so "62.5" passes 62.5 to
            // setPercentage. A value that is not a number throws NumberFormatException during
            // binding.
            holder.layout_one.setPercentage(Float.parseFloat(params.getbarwidth()));
            holder.layout_one.setText(" " + params.getbartext());
            // Bar classes 0 to 3 map to blue, red, yellow and light green. Any other class sets no
            // color, so the bar keeps whatever fill a recycled card had.
            if (params.getbarclass().equals("0")) {
                holder.layout_one
                        .setmFillColor(context.getResources().getColor(R.color.blue));
            } else if (params.getbarclass().equals("1")) {
                holder.layout_one
                        .setmFillColor(context.getResources().getColor(R.color.red));
            } else if (params.getbarclass().equals("2")) {
                holder.layout_one
                        .setmFillColor(context.getResources().getColor(R.color.yellow));
            } else if (params.getbarclass().equals("3")) {
                holder.layout_one
                        .setmFillColor(context.getResources().getColor(R.color.light_green));
            }

            // Reward types 1 and 6 share the blue box, and types 3 and 4 share the purchase box.
            // Type 5 uses the black-bordered box, and other types leave the background unchanged.
            if (params.getrewardtype().equals("1")) {
                holder.view_layout.setBackground(context.getResources().getDrawable(R.drawable.blue_box));
            } else if (params.getrewardtype().equals("2")) {
                holder.view_layout.setBackground(context.getResources().getDrawable(R.drawable.red_box));
            } else if (params.getrewardtype().equals("3")) {
                holder.view_layout.setBackground(context.getResources().getDrawable(R.drawable.purchase_box));
            } else if (params.getrewardtype().equals("4")) {
                holder.view_layout.setBackground(context.getResources().getDrawable(R.drawable.purchase_box));
            } else if (params.getrewardtype().equals("5")) {
                holder.view_layout.setBackground(context.getResources().getDrawable(R.drawable.edit_text_border_black_box));
            } else if (params.getrewardtype().equals("6")) {
                holder.view_layout.setBackground(context.getResources().getDrawable(R.drawable.blue_box));
            }

            // Only type 5 shows a watch or goal label, chosen by followingtype 1 or 2. Other
            // reward types hide both.
            if (params.getrewardtype().equals("5")) {

                // Any exception here, such as one from a null followingtype, is swallowed and
                // leaves both labels as they were.
                try {
                    if (params.getFollowingtype().equals("1")) {
                        holder.watch.setVisibility(View.VISIBLE);
                        holder.goal.setVisibility(View.GONE);
                    } else if (params.getFollowingtype().equals("2")) {
                        holder.watch.setVisibility(View.GONE);
                        holder.goal.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            } else {
                holder.watch.setVisibility(View.GONE);
                holder.goal.setVisibility(View.GONE);
            }

            Picasso.with(context)
                    .load("https://app-server.example/content/" + params.getimagepath())
                    .into(holder.imageView);

            // The listener captures this row's final params. Setting it again on every bind keeps
            // a recycled card tied to its current reward.
            holder.view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 5 rewards open ViewProduct with the product id and product type. Every
                    // other type opens ViewMyreward with the reward id.
                    if (params.getrewardtype().equals("5")) {
                        context.startActivity(new Intent(context, ViewProduct.class).putExtra("productid", params.getProductid()).putExtra("type", params.getProducttype()));
                    } else {
                        context.startActivity(new Intent(context, ViewMyreward.class).putExtra("rewardid", params.getrewardid()));
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return rewardsArray.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout view_layout;
        ImageView imageView;
        TextView txtTitle, highest_bit, my_bit, status, watch, goal, risky_button;
        /**
         * Custom bar view from the utils package. setPercentage, setText and setmFillColor are the
         * only calls made on it here.
         */
        HorizontalBarView layout_one;

        public ViewHolder(View itemView) {
            super(itemView);

            view_layout = itemView.findViewById(R.id.view_layout);
            imageView = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.title);
            highest_bit = itemView.findViewById(R.id.highest_bit);
            my_bit = itemView.findViewById(R.id.my_bit);
            status = itemView.findViewById(R.id.status);
            watch = itemView.findViewById(R.id.watch);
            goal = itemView.findViewById(R.id.goal);
            risky_button = itemView.findViewById(R.id.risky_button);
            layout_one = itemView.findViewById(R.id.layout_one);
        }
    }

}
