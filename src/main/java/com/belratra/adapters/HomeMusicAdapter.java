/*
 * Shows one horizontal strip of songs from a HomeCategoryData list and starts playback when a song
 * is tapped. The constructor converts each entry into a SongDetails kept at the same index in a
 * parallel list, while binding reads the displayed text and image from the original entries. A tap
 * opens NowPlayingFragment for that song, gives MediaController the whole converted list as a
 * playlist starting at the tapped song, and then notifies the host through AppManageInterface.
 */
package com.belratra.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.HomeCategoryData;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.fragments.NowPlayingFragment;
import com.belratra.playerManager.MediaController;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;

import java.util.ArrayList;

public class HomeMusicAdapter extends RecyclerView.Adapter<HomeMusicAdapter.ViewHolder> {
    private ArrayList<HomeCategoryData> homeCategoryData;
    private ArrayList<SongDetails> songDetails = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;


    public HomeMusicAdapter(Context context, FragmentManager fragmentManager, ArrayList<HomeCategoryData> homeCategoryData) {
        this.context = context;
        // The context must implement AppManageInterface, or this cast throws ClassCastException.
        this.appManageInterface = (AppManageInterface)context;
        this.homeCategoryData = homeCategoryData;
        this.fragmentManager = fragmentManager;
        // If converting an entry throws, the loop stops and songDetails keeps only the songs
        // converted before it, so it can be shorter than homeCategoryData.
        try {
            for (int i = 0; i < homeCategoryData.size(); i++) {
                // Song and menu ids are turned into strings here; image, name, artist, song and
                // duration are passed as they come.
                songDetails.add(new SongDetails(String.valueOf(homeCategoryData.get(i).getSongId()), String.valueOf(homeCategoryData.get(i).getMenuId()), homeCategoryData.get(i).getSongImage(), homeCategoryData.get(i).getSongName(), homeCategoryData.get(i).getSongArtist(), homeCategoryData.get(i).getSong(), homeCategoryData.get(i).getSongDuration()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_music, parent, false);
        // each item takes a quarter of the list width
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Uses the parent's width at creation time: a 1080 px wide strip gives 270 px per item.
        layoutParams.width = parent.getWidth() / 4;
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_song_name.setText(homeCategoryData.get(position).getSongName());
        holder.tv_artist_name.setText(homeCategoryData.get(position).getSongArtist());

        // Loads through the application context rather than the row's, showing app_logo until the
        // image arrives and a quarter-size thumbnail first.
        Glide.with(HMG.applicationContext).load(homeCategoryData.get(position).getSongImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL) // save the entire image
                .thumbnail(0.25f)
                .centerCrop()
                .placeholder(R.drawable.app_logo)
                .into(holder.iv_music);

        holder.rl_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up by the position captured at bind time; the playlist below starts at
                // the same song.
                SongDetails clickedSong = songDetails.get(position);

                NowPlayingFragment nowPlayingFragment = NowPlayingFragment.newInstance();
                Bundle bundle = new Bundle();
                // "path" carries the song's menu id and "id" its song id; "type" and "title" are
                // left empty.
                bundle.putString("path", String.valueOf(songDetails.get(position).getMenuId()));
                bundle.putString("type", "");
                bundle.putString("title", "");
                bundle.putString("id", String.valueOf(songDetails.get(position).getSongId()));
                nowPlayingFragment.setArguments(bundle);
                AppUtil.setup_Fragment_with_bundle(fragmentManager,nowPlayingFragment,"Inner","Inner",true);

                // A failure while setting the playlist is swallowed, so the fragment still opens
                // and the host is still notified.
                try{
                    MediaController.getInstance().setPlaylist(songDetails, clickedSong);
                }catch (Exception e){

                }
                appManageInterface.showFragment();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the original entries, not songDetails.
        return homeCategoryData.size();
    }

    // Inner class
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_music;
        TextView tv_song_name, tv_artist_name;
        ImageView iv_music;


        ViewHolder(View itemView, int viewType) {
            super(itemView);
            rl_music = itemView.findViewById(R.id.rl_music);
            tv_song_name = itemView.findViewById(R.id.tv_song_name);
            tv_artist_name = itemView.findViewById(R.id.tv_artist_name);
            iv_music = itemView.findViewById(R.id.iv_music);

        }
    }
}
