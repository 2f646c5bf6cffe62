/*
 * Feeds a ViewPager image slider with one page per string in the list. Each page inflates the
 * slide layout, starts an asynchronous Glide load of a fixed base address plus that string, and
 * adds the page to the container. The page view itself is the key object, so the pager matches
 * views by equality and destroyItem removes that same view.
 */
package com.talvatec.ngr.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvatec.ngr.R;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {


    private List<String> imageModelArrayList;
    private LayoutInflater inflater;
    private Context context;


    public SlidingImage_Adapter(Context context,List<String> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is used directly, so it must not be null.
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);
        Log.e("adapjfd",imageModelArrayList.get(position));
        Glide.with(context).load("https://media.example/files/"+imageModelArrayList.get(position)).into(imageView);
        // The page is inserted at child index 0; the ViewPager lays out pages by position, not by
        // child order.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No pager state is kept: restoreState ignores what it gets and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
