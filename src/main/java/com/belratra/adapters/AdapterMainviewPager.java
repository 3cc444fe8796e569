/*
 * Shows a swipeable banner carousel in which each page inflates one row layout, loads its entry's
 * image with Glide and opens the entry's link when tapped. The pager calls instantiateItem to
 * build a page and add it to the container, and destroyItem to take it out again. The page view
 * itself is returned as the page key, which is why isViewFromObject compares the two by identity.
 */
package com.belratra.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.BannerSliderData;

import java.util.ArrayList;

public class AdapterMainviewPager extends PagerAdapter {

    Context context;
    View itemView;
    ArrayList<BannerSliderData> bannerSliderData = new ArrayList<>();


    public AdapterMainviewPager(Context context, ArrayList<BannerSliderData> bannerSliderData) {
        this.context = context;
        this.bannerSliderData = bannerSliderData;
    }

    @Override
    public int getCount() {
        return bannerSliderData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(R.layout.row_carousal, container, false);

        ImageView imageView = itemView.findViewById(R.id.asset_image);
        // Glide is bound to the application context instead of the pager's context, and the same
        // drawable stands in both while loading and when the load fails.
        Glide.with(HMG.applicationContext)
                .load(bannerSliderData.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.menu_bottom_joint)
                .centerCrop()
                .error(R.drawable.menu_bottom_joint)
                .into(imageView);

        // The link is parsed at tap time from the entry at this page's position; if no installed
        // app handles the view intent, ActivityNotFoundException is caught and the tap does
        // nothing.
        imageView.setOnClickListener(v -> {
            try {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(bannerSliderData.get(position).getLink()));
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        });

        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so this cast needs that layout's
        // root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
