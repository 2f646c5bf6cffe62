/*
 * Lists the user's referrals in a RecyclerView. Each row shows the referred email and a status
 * icon: a green checkmark for an active referral, and a black help icon for any other status. The
 * caller's list is stored by reference and sets the row count.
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
import com.talvatec.ngr.response_model.MyReferralsResponse;

import java.util.ArrayList;
import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ViewHolder> {

     List<MyReferralsResponse.Referrallist> referralArray =new ArrayList<>();

    Context context;

    public ReferralAdapter(Context context, List<MyReferralsResponse.Referrallist> referrallist) {

        this.context=context;
        this.referralArray=referrallist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referral_page_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(referralArray.get(position)!=null){
            final MyReferralsResponse.Referrallist params= referralArray.get(position);

            // The email is written only when it is non-null and non-empty. Otherwise the row keeps
            // the text from the layout or from an earlier bind of this recycled holder.
            if(params.getemailid()!=null) {
                if(!params.getemailid().equals("")){
                    holder.email.setText(params.getemailid());
                }
            }
            // The match is exact and case-sensitive, so "active" or any other text takes the
            // help-icon branch.
            if(params.getstatus().equals("Active")){
                holder.bonus.setImageResource(R.drawable.checkmark);
                // Resources.getColor(int) resolves the framework green. The color filter tints the
                // checkmark that was just set.
                holder.bonus.setColorFilter(context.getResources().getColor(android.R.color.holo_green_dark));
            }else {
                // Both the tint and the image are set here too, so a row recycled from an active
                // entry is fully reset.
                holder.bonus.setColorFilter(context.getResources().getColor(R.color.black));
                holder.bonus.setImageResource(android.R.drawable.ic_menu_help);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return referralArray != null ? referralArray.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView email;
        ImageView bonus;
        public ViewHolder(View itemView) {
            super(itemView);

            email = itemView.findViewById(R.id.email);

            bonus = itemView.findViewById(R.id.bonus);

        }

    }
}
