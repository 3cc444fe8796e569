/*
 * instantiateItem builds each page on demand. It inflates row_intro_slider, lets ButterKnife fill
 * this adapter's view fields for that page, sets the image and title, and wires Skip and Next
 * before adding the page to the container. The view fields are shared, so every new page
 * overwrites them, and they point only at the latest page; the listeners capture position and last
 * instead. The context must be an IntroSlider, because both buttons cast it to call setWatchNow().
 */
package com.belratra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belratra.R;
import com.belratra.activities.IntroSlider;
import com.belratra.application.HMG;
import com.belratra.data.models.intro_slider.IntroSliderData;

import java.util.List;

import butterknife.ButterKnife;
import me.relex.circleindicator.CircleIndicator;

/**
 * Intro slides, one row_intro_slider page each. "Next" moves to the following slide; on the last
 * slide it, like "Skip", ends the intro through IntroSlider.setWatchNow().
 */
public class IntroSliderAdapter extends PagerAdapter {

    // Set by IntroSliderAdapter_ViewBinding (ButterKnife) for the page being made.
    ImageView sliderImage;
    LinearLayout skip;
    TextView sliderTitle;
    CircleIndicator indicator;
    TextView next;
    LinearLayout nextContainer;

    private final Context context;
    private final List<IntroSliderData> slides;
    /**
     * Next moves this pager to the following slide.
     */
    private final ViewPager viewPager;

    public IntroSliderAdapter(Context context, List<IntroSliderData> slides, ViewPager viewPager) {
        this.context = context;
        this.slides = slides;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page view is itself the key object that instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.row_intro_slider, container, false);
        // This rebinds the shared fields to the new page, so they must not be used later for an
        // earlier page.
        ButterKnife.bind(this, page);

        Glide.with(HMG.applicationContext)
                .load(slides.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.app_logo)
                .error(R.drawable.app_logo)
                .into(sliderImage);
        sliderTitle.setText(slides.get(position).getTitle());

        // Worked example: with 3 slides, position 2 is last because 3 - 1 = 2. Next on that page
        // ends the intro instead of moving on.
        boolean last = position == getCount() - 1;
        skip.setOnClickListener(v -> ((IntroSlider) context).setWatchNow());
        nextContainer.setOnClickListener(v -> {
            if (last) {
                ((IntroSlider) context).setWatchNow();
            } else {
                // The true argument animates the scroll to the next slide.
                viewPager.setCurrentItem(position + 1, true);
            }
        });

        // The page must be added here. destroyItem later removes this same object.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
