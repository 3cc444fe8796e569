/*
 * Each LiveTvData in the list becomes one page. onCreateViewHolder inflates the binding with the
 * stored context, and onBindViewHolder loads the image into assetImage and sets a click listener
 * on container that opens the item's link. The adapter keeps the caller's list by reference, so
 * its size and contents come from that list, and later changes to it appear only after the adapter
 * is notified.
 */
package com.belratra.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.live_tv.LiveTvData;
import com.belratra.databinding.RowCarousalBinding;

import java.util.List;

/**
 * Sponsor banners for the live TV carousel (a ViewPager2): one row_carousal page per item, whose
 * image opens the sponsor's link when tapped.
 */
public class CarousalAdapter extends RecyclerView.Adapter<CarousalAdapter.ViewHolder> {

    /**
     * Used both to inflate pages and to start the activity that opens a link.
     */
    private final Context context;
    private final List<LiveTvData> data;

    public CarousalAdapter(Context context, List<LiveTvData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowCarousalBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Because the request uses the application context, it follows the app's lifecycle, not
        // this screen's. The same drawable shows while loading and on error.
        Glide.with(HMG.applicationContext)
                .load(data.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.menu_bottom_joint)
                .centerCrop()
                .error(R.drawable.menu_bottom_joint)
                .into(holder.binding.assetImage);

        // The position is read when the tap happens rather than captured at bind time, so the
        // listener follows the item if pages shift after binding.
        holder.binding.container.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(holder.getAdapterPosition()).getLink()));
                // Limits the choice to activities that accept links opened from a browser.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No app can open the link: the tap does nothing.
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holding the binding lets onBindViewHolder reach assetImage and container directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowCarousalBinding binding;

        ViewHolder(RowCarousalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
