/*
 * Builds the home screen's vertical list, where each row is a horizontal strip of category assets,
 * a horizontal strip of songs, or an auto-advancing banner pager. getItemViewType picks the row
 * kind from the HomeData type string, with position 1 always the banner. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row 200 ms later, giving each strip
 * its own HomeCategoryAdapter or HomeMusicAdapter. The banner's Timer and the latest pager adapter
 * are state shared across binds: each banner bind replaces both, and detaching from the
 * RecyclerView cancels the timer. "View all" taps open CategoryViewAllFragment and notify the host
 * through AppManageInterface.
 */
package com.belratra.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.BannerSliderData;
import com.belratra.data.models.HomeCategoryData;
import com.belratra.data.models.HomeData;
import com.belratra.fragments.CategoryViewAllFragment;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.ClickableViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class HomeListingAdapter extends RecyclerView.Adapter<HomeListingAdapter.ViewHolder> {

    /**
     * TYPE_CATEGORY is 0, the same value RecyclerView.Adapter returns by default, so a row whose
     * type is not recognised gets the category layout.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_SLIDER = 2;
    /**
     * Holds the pager adapter from the most recent banner bind; the slider timer reads its page
     * count on every tick, so rebinding the banner changes the count the timer wraps against.
     */
    AdapterMainviewPager adapterMainviewPager;
    private Context context;
    private ArrayList<HomeData> homeData = new ArrayList<>();
    private ArrayList<BannerSliderData> bannerSliderData=new ArrayList<>();
    /**
     * Guards every read and replacement of progressTimer in startImageSliderTimer and
     * onDetachedFromRecyclerView.
     */
    private final Object progressTimerSync = new Object();
    /**
     * Held by the timer task only while it posts the page change; nothing else in this class locks
     * on it.
     */
    private final Object sync = new Object();
    /**
     * At most one live Timer per adapter; null before the first banner bind and after detach.
     */
    private Timer progressTimer = null;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;

    public HomeListingAdapter(Context context, FragmentManager fragmentManager, ArrayList<HomeData> homeData, ArrayList<BannerSliderData> bannerSliderData) {
        this.context=context;
        this.homeData = homeData;
        this.bannerSliderData=bannerSliderData;
        this.fragmentManager = fragmentManager;
        // Because of this cast the context must implement AppManageInterface, or construction
        // fails with ClassCastException.
        this.appManageInterface = (AppManageInterface)context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v;
        if(viewType==TYPE_CATEGORY) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.row_home_category, parent, false);
        }else if(viewType==TYPE_MUSIC) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.row_main_music, parent, false);
        }else{
            v = LayoutInflater.from(context)
                    .inflate(R.layout.row_home_slider, parent, false);
        }
        // The holder looks up the ids of all three layouts; findViewById returns null for ids the
        // inflated layout lacks, so each bind branch must touch only the fields of its own row
        // kind.
        return new ViewHolder(v,viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding runs 200 ms later on a new Handler, so it reads position as captured at bind
        // time. If the holder has been recycled or rebound meanwhile, this bind is skipped, and
        // any exception is only printed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (holder.getAdapterPosition() != position) return;
                try {
                    if (getItemViewType(position) == TYPE_SLIDER) {
                        // A fresh pager adapter per banner bind replaces the shared field before
                        // the timer restarts, so the timer's wrap check uses this adapter's count.
                        adapterMainviewPager = new AdapterMainviewPager(context, bannerSliderData);
                        holder.mPager.setAdapter(adapterMainviewPager);
                        holder.mPager.setPagingEnabled(true);
                        holder.indicator.setViewPager(holder.mPager);
                        startImageSliderTimer(holder);
                    } else if (getItemViewType(position) == TYPE_CATEGORY) {
                        final ArrayList<HomeCategoryData> homeCategoryData = homeData.get(position).getAssets();
                        final int id = homeData.get(position).getCategoryId();
                        holder.title1.setText(homeData.get(position).getName());
                        // An empty asset list hides the header, the strip and the container
                        // together, so the row takes no visible space.
                        if (homeCategoryData.size() == 0) {
                            holder.container1.setVisibility(View.GONE);
                            holder.rl_header1.setVisibility(View.GONE);
                            holder.recycler1.setVisibility(View.GONE);
                        } else {
                            holder.container1.setVisibility(View.VISIBLE);
                            holder.rl_header1.setVisibility(View.VISIBLE);
                            holder.recycler1.setVisibility(View.VISIBLE);
                            // The layout manager and child adapter are recreated on every bind, so
                            // a recycled holder never shows a previous row's assets.
                            holder.recycler1.setHasFixedSize(true);
                            holder.recycler1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                            HomeCategoryAdapter adapter = new HomeCategoryAdapter(context, fragmentManager, homeCategoryData);
                            holder.recycler1.setAdapter(adapter);

                            //code for view all click
                            holder.view_all_category.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The value sent as "path": with assets whose menu ids are 4
                                    // and 9 it ends as "9".
                                    String menuId = null;
                                    try {
                                        // Leaves the last asset's menu id.
                                        for (int i = 0; i < homeCategoryData.size(); i++) {
                                            menuId = String.valueOf(homeCategoryData.get(i).getMenuId());
                                        }
                                    }catch (Exception e){
                                    }
                                    // Here the host is notified before the fragment transaction,
                                    // whereas HomeMusicAdapter's song tap notifies it afterwards.
                                    appManageInterface.showFragment();
                                    CategoryViewAllFragment categoryViewAllFragment = CategoryViewAllFragment.newInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", menuId);
                                    bundle.putString("type", "GridTracksCategory");
                                    // The title is read from homeData at tap time using the bound
                                    // position, while the id was captured when the row was bound.
                                    bundle.putString("title", homeData.get(position).getName());
                                    bundle.putString("id", String.valueOf(id));
                                    categoryViewAllFragment.setArguments(bundle);
                                    AppUtil.setup_Fragment_with_bundle(fragmentManager, categoryViewAllFragment, "Inner", "Inner", true);
                                }
                            });
                        }
                    } else if (getItemViewType(position) == TYPE_MUSIC) {
                        holder.title.setText(homeData.get(position).getName());
                        final ArrayList<HomeCategoryData> homeMusicData = homeData.get(position).getAssets();
                        // Unlike the category row, the name is captured at bind time, so the
                        // view-all title reflects the data as it was when bound.
                        final String music_name = homeData.get(position).getName();
                        final int id = homeData.get(position).getCategoryId();
                        if (homeMusicData.size() == 0) {
                            holder.container.setVisibility(View.GONE);
                            holder.rl_header.setVisibility(View.GONE);
                            holder.recycler.setVisibility(View.GONE);
                        } else {
                            holder.container.setVisibility(View.VISIBLE);
                            holder.rl_header.setVisibility(View.VISIBLE);
                            holder.recycler.setVisibility(View.VISIBLE);
                            holder.recycler.setHasFixedSize(true);
                            holder.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                            HomeMusicAdapter adapter = new HomeMusicAdapter(context, fragmentManager, homeMusicData);
                            holder.recycler.setAdapter(adapter);

                            //code for view all click
                            holder.tv_view_all_music.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String menuId = null;
                                    try {
                                        // Same loop as in the category row: it keeps the last
                                        // song's menu id.
                                        for (int i = 0; i < homeMusicData.size(); i++) {
                                            menuId = String.valueOf(homeMusicData.get(i).getMenuId());
                                        }
                                    }catch (Exception e){
                                    }
                                    appManageInterface.showFragment();
                                    CategoryViewAllFragment categoryViewAllFragment = CategoryViewAllFragment.newInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", menuId);
                                    bundle.putString("type", "Tracks");
                                    bundle.putString("title", music_name);
                                    bundle.putString("id", String.valueOf(id));
                                    categoryViewAllFragment.setArguments(bundle);
                                    AppUtil.setup_Fragment_with_bundle(fragmentManager, categoryViewAllFragment, "Inner", "Inner", true);
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },200);
    }

    @Override
    public int getItemCount() {
        int count=0;
        // Both branches yield homeData.size(), so an empty list shows no rows; the banner needs at
        // least two entries, since it takes position 1.
        if(homeData.size()>0) {
            count = homeData.size();
        }else{
            count = homeData.size();
        }
        return count;
    }

    // Inner class
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields for all three row kinds share one holder: the category branch uses the fields
         * ending in 1 plus view_all_category, the music branch the unsuffixed ones plus
         * tv_view_all_music, and the banner mPager and indicator.
         */
        TextView title1, view_all_category, title, tv_view_all_music;
        RecyclerView recycler1, recycler;
        RelativeLayout rl_header, rl_header1;
        LinearLayout container,container1;
        ClickableViewPager mPager;
        CircleIndicator indicator;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            view_all_category = itemView.findViewById(R.id.view_all_category);
            recycler1 = itemView.findViewById(R.id.recycler1);
            recycler = itemView.findViewById(R.id.recycler);
            rl_header = itemView.findViewById(R.id.rl_header);
            rl_header1 = itemView.findViewById(R.id.rl_header1);
            title = itemView.findViewById(R.id.title);
            tv_view_all_music = itemView.findViewById(R.id.tv_view_all_music);
            container=itemView.findViewById(R.id.container);
            container1=itemView.findViewById(R.id.container1);
            mPager=itemView.findViewById(R.id.mPager);
            indicator=itemView.findViewById(R.id.indicator);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 1 is always the banner, whatever homeData holds at index 1; that entry's own
        // data is never shown.
        if(position==1){
            return TYPE_SLIDER;
        }else{
            if(homeData != null){
                if((homeData.get(position).getType() != null)){
                    // Both sides are lower-cased, so "Music", "MUSIC" and "music" all map to
                    // TYPE_MUSIC, and "TracksCategory" likewise matches in any case.
                    if(homeData.get(position).getType().toLowerCase().equals("Music".toLowerCase())){
                        return TYPE_MUSIC;
                    }else if(homeData.get(position).getType().toLowerCase().equals("TracksCategory".toLowerCase())){
                        return TYPE_CATEGORY;
                    }
                }
            }
            // A null or unrecognised type returns the default 0, which is TYPE_CATEGORY.
            return super.getItemViewType(position);
        }
    }


    /**
     * Only one slider timer runs per adapter: any earlier timer is cancelled before a new one is
     * scheduled, and the last one when the adapter leaves its list.
     */
    private void startImageSliderTimer(final ViewHolder holder) {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                }

            }

            progressTimer = new Timer();
            // With delay 0 and period 5000 ms the first tick fires at once and then every five
            // seconds on the Timer's own thread, so the page change is posted to
            // HMG.applicationHandler rather than run on that thread.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The captured holder stays the target until this timer is
                                // replaced. The page wraps after the last one: with 3 pages and
                                // page 2 showing, nextPage is 3, equal to the count, so the pager
                                // goes back to 0.
                                int nextPage = holder.mPager.getCurrentItem()+1;
                                if(nextPage==adapterMainviewPager.getCount()){
                                    holder.mPager.setCurrentItem(0);
                                }else{
                                    holder.mPager.setCurrentItem(nextPage);
                                }
                            }
                        });
                    }
                }

            }, 0, 5000);
        }
    }



    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the banner timer once the adapter leaves its RecyclerView; taking the same lock as
        // startImageSliderTimer keeps the two from interleaving on the field.
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        // A delay of exactly 0 uses post; any other value goes through postDelayed.
        if (delay == 0) {
            HMG.applicationHandler.post(runnable);
        } else {
            HMG.applicationHandler.postDelayed(runnable, delay);
        }
    }

}
