/*
 * Renders product rows in a RecyclerView list, and a tap on a row's button opens the ViewProduct
 * screen for that product. Each row shows points, title, image, two info lines and an optional
 * type label. A per-item product type decides what the info lines and the button show, and the
 * adapter-wide type from the constructor is the fallback. onBindViewHolder fills the views a
 * ViewHolder cached at inflate time. It attaches a click listener that turns the row's type label
 * back into a numeric type code and starts the product screen with that code and the product id.
 */
package com.talvatec.ngr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.ViewProduct;
import com.talvatec.ngr.response_model.ReferralProductsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * The list is the caller's own object, stored by reference and not copied, so the caller must
     * change it and then notify the adapter.
     */
    List<ReferralProductsResponse.Refsalesproductlist> productArray = new ArrayList<>();

    /**
     * This adapter-wide type code may be null, as the check in onBindViewHolder allows. It is also
     * the starting value for the code the click listener sends. It is separate from the holder's
     * prod_type TextView that has the same name.
     */
    String prod_type ="";

    /**
     * This is the Activity passed to a constructor, so startActivity in the click listener can run
     * without a new-task flag.
     */
    Context context;

    public ProductListAdapter(Activity activity, List<ReferralProductsResponse.Refsalesproductlist> refsalesproductlist,String  type) {

        this.context = activity;
        this.productArray = refsalesproductlist;
        this.prod_type = type;
    }
    /**
     * This constructor does the same as the Activity one; FragmentActivity extends Activity.
     */
    public ProductListAdapter(FragmentActivity activity, List<ReferralProductsResponse.Refsalesproductlist> refsalesproductlist,String type) {

        this.context = activity;
        this.productArray = refsalesproductlist;
        this.prod_type = type;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feature_rewards_earn, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps whatever it showed for an earlier
        // position.
        if (productArray.get(position) != null) {
            final ReferralProductsResponse.Refsalesproductlist params = productArray.get(position);

            // The type label is hidden first so that a recycled row does not keep an old label; it
            // is shown again only when the item has a real product type.
            holder.prod_type.setVisibility(View.GONE);


            // For example, 500 required points gives "500 Points".
            holder.prod_points.setText(params.getRequiredpoints() + " Points");

            holder.prod_title.setText(params.getTitle());

            // This reorders a year-month-day string into day-month-year. If parsing fails, the
            // formatted value stays null and that null is concatenated into the date lines below.
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd-MM-yyyy");
            String startdate = null;
            try {
                Date date = sdfSource.parse(params.getStartdate());
                startdate = sdfDestination.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String enddate = null;
            try {
                Date date = sdfSource.parse(params.getEnddate());
                enddate = sdfDestination.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }



            // The adapter-wide code fills the two info lines first: codes "1" and "2" show
            // participant counts, and every other code shows the begin and end dates.
            if(prod_type!=null) {
                if (prod_type.equals("1")||prod_type.equals("2")){

                    holder.begin_date.setText("No.of participants so far : "+ params.getParticipants_so_far());
                    holder.end_date.setText("No.of participants to go : "+ params.getRemaining_participants());
                }else {
                    holder.begin_date.setText("Begin Date : " + startdate);
                    holder.end_date.setText("End Date : " + enddate);

                }
                Log.e("checkk", prod_type);
            }
            // The item's own product type then rewrites the same two lines, so it overrides the
            // adapter-wide choice. An empty string or the literal text "null" counts as no type
            // and shows dates.
            if(params.getproducttype()!=null) {
                Log.e("checkk 333",params.getproducttype());
                if(params.getproducttype().equals("")||params.getproducttype().equals("null")){
                    holder.begin_date.setText("Begin Date : " + startdate);
                    holder.end_date.setText("End Date : " + enddate);
                }else {
                    if (params.getproducttype().equals("1")||params.getproducttype().equals("2")){


                        holder.begin_date.setText("No.of participants so far : "+ params.getParticipants_so_far());
                        holder.end_date.setText("No.of participants to go : "+ params.getRemaining_participants());
                    }else {
                        holder.begin_date.setText("Begin Date : " + startdate);
                        holder.end_date.setText("End Date : " + enddate);

                    }
                }
            }
            holder.prod_title.setText(params.getTitle());

            // Glide loads the image asynchronously from a fixed base address plus the item's image
            // path.
            Glide.with(context).load("https://media.example/files/" + params.getImagepath()).into(holder.prod_img);

            // When the item has a real product type, its label is shown and the button reads BUY
            // for "5" or "6" and BID for anything else.
            if(params.getproducttype()!=null) {
                if(params.getproducttype().equals("")||params.getproducttype().equals("null")){

                }else {
                    holder.prod_type.setVisibility(View.VISIBLE);
                    holder.prod_type.setText(params.getproducttypelabel()
                    );

                    if ((params.getproducttype().equals("5")||params.getproducttype().equals("6"))) {
                        holder.prod_bid.setText("BUY");
                    } else {
                        holder.prod_bid.setText("BID");
                    }
                }
            }else {
                // When the item has no product type, the adapter-wide code is used and only "5" or
                // "6" sets BUY. In this branch any other code leaves the button text from the
                // layout or from an earlier bind of this recycled holder.
                holder.prod_type.setVisibility(View.GONE);
                if(!prod_type.equals("")){

                    if ((prod_type.equals("5")||prod_type.equals("6"))) {
                        holder.prod_bid.setText("BUY");
                    }

                }else {
                    // When the adapter-wide code is empty, the item's own type decides, and the
                    // literal text "null" leaves the button text unchanged.
                    if (params.gettype().equals("null")) {}else {
                        if (((params.gettype().equals("5")||params.gettype().equals("6")))) {
                            holder.prod_bid.setText("BUY");
                        } else {
                            holder.prod_bid.setText("BID");

                        }
                    }
                }

            }


            // A new listener is set on every bind, replacing the one from any earlier position. It
            // captures this row's params, so a tap always opens this row's product.
            holder.prod_bid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local copy shadows the field, so changing it in the branches below
                    // never changes the adapter's stored code.
                    String prod_type = ProductListAdapter.this.prod_type;
                    if(params.getproducttype()!=null) {
                        // The label match ignores case and maps each known label to a code from
                        // "1" to "6". An unknown label keeps the adapter-wide code.
                        if (params.getproducttypelabel().equalsIgnoreCase("OPEN SWEEPSTAKE")) {
                            prod_type = "1"; 
                        } else if (params.getproducttypelabel().equalsIgnoreCase("PREMIUM SWEEPSTAKE")) {
                            prod_type = "2"; 
                        } else if (params.getproducttypelabel().equalsIgnoreCase("NORMAL AUCTION")) {
                            prod_type = "3";
                        } else if (params.getproducttypelabel().equalsIgnoreCase("RISKY AUCTION")) {
                            prod_type = "4";
                        } else if (params.getproducttypelabel().equalsIgnoreCase("OPEN PURCHASE")) {
                            prod_type = "5";
                        } else if (params.getproducttypelabel().equalsIgnoreCase("ELITE PURCHASE")) {
                            prod_type = "6";
                        }
                    }
                // A non-empty code goes out as the "type" extra. Otherwise the item's own type is
                // sent, and the product id goes along in both cases.
                if(!prod_type.equals("")){
                    context.startActivity(new Intent(context, ViewProduct.class).putExtra("type",prod_type)
                            .putExtra("productid",params.getProductid( ))
                    );
                }else {
                    context.startActivity(new Intent(context, ViewProduct.class).putExtra("type",params.gettype())
                            .putExtra("productid",params.getProductid( ))
                    );
                }

                }

            });



        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        return productArray != null ? productArray.size() : 0;
    }

    /**
     * The holder looks up every row view once when the row is inflated, so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView prod_type, prod_title, begin_date, end_date, prod_points, prod_bid;
        ImageView prod_img;

        public ViewHolder(View itemView) {
            super(itemView);

             prod_img = itemView.findViewById(R.id.prod_img);
             prod_type = itemView.findViewById(R.id.prod_type);
            prod_title = itemView.findViewById(R.id.prod_title);
            begin_date = itemView.findViewById(R.id.begin_date);
            end_date = itemView.findViewById(R.id.end_date);
            prod_points = itemView.findViewById(R.id.prod_points);
            prod_bid = itemView.findViewById(R.id.prod_bid);

        }

    }
}
