/*
 * Lists songs in a RecyclerView and inserts a banner ad row at adapter positions that are nonzero
 * multiples of nine, mapping adapter positions back to list indexes with getRealPosition. Song
 * rows show artwork, title, artist and like count, and mark the song whose id matches the stored
 * now-playing id with an animated gif. Taps open the now-playing screen, send a like to the
 * server, share the song's details or show options. Screen-level actions go through the
 * AppManageInterface taken from the context, and add appends pages of songs to the same list given
 * to the constructor.
 */
package com.belratra.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.application.HMG;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.LikeDislikeSongResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.fragments.NowPlayingFragment;
import com.belratra.playerManager.MediaController;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetListingAdapter extends RecyclerView.Adapter<AssetListingAdapter.ViewHolder> {

    private String shareDetails;

    private ArrayList<SongDetails> data;
    private final FragmentManager fragmentManager;
    private Context context;

    private String type;
    /**
     * The two view types returned by getItemViewType; onCreateViewHolder uses them to choose
     * between the song layout and the ad layout.
     */
    private static final int MUSIC_TYPE = 0, ADVIEW = 1;
    private AppManageInterface appManageInterface;
    /**
     * Spacing of ad rows: any adapter position above zero that divides evenly by this value is an
     * ad.
     */
    private static final int LIST_AD_DELTA = 9;

    public AssetListingAdapter(Context context, final FragmentManager fragmentManager, ArrayList<SongDetails> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.fragmentManager = fragmentManager;
        // The context must implement AppManageInterface, or construction fails here with
        // ClassCastException, so the adapter can only be built from a host that handles its screen
        // actions.
        this.appManageInterface = (AppManageInterface) context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MUSIC_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_songs, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_ads, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) == MUSIC_TYPE) {
            // Adapter positions count ad rows, so the list index is shifted back by the number of
            // ads before this row; every lookup in this bind and in its listeners uses this index.
            final int truePosition = getRealPosition(position);

            holder.like.setSelected(data.get(truePosition).getLikesStatus());
            holder.likeCount.setSelected(data.get(truePosition).getLikesStatus());

            Glide.with(HMG.applicationContext)
                    .load(data.get(truePosition).getSongImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .into(holder.assetImage);

            holder.assetTitle.setText(data.get(truePosition).getSongName());
            holder.assetArtist.setText(data.get(truePosition).getSongArtist());
            holder.likeCount.setText(String.valueOf(data.get(truePosition).getLikesCount()));

            GifDrawable gifFromDrawable_Small;
            // The gif view must hold a GifDrawable; it is stopped first so an animation left
            // running by this holder's previous bind does not carry over to another song.
            gifFromDrawable_Small  = (GifDrawable) holder.song_small_gif.getDrawable();
            gifFromDrawable_Small.stop();

            // The stored now-playing value is a string, so the song id is converted before
            // comparing; only the matching row swaps the play icon for the running gif.
            if (String.valueOf(data.get(truePosition).getSongId()).equals(Prefs.getPrefInstance().getValue(context, "nowplaying", ""))) {
                holder.song_small_gif.setVisibility(View.VISIBLE);
                holder.iv_play.setVisibility(View.GONE);
                gifFromDrawable_Small.start();
            } else {
                holder.song_small_gif.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
                gifFromDrawable_Small.stop();
            }

            // A tap closes any open category dialog, hides the floating player and the video
            // bottom view, and marks music as open and video as closed on HomeScreen. It then
            // shows the now-playing fragment with the song's menu id and id, and finally hands the
            // whole list with the chosen song to MediaController as the playlist.
            holder.container.setOnClickListener(v -> {

                if (HomeCategoryAdapter.categoryDialog != null && HomeCategoryAdapter.categoryDialog.isShowing())
                    HomeCategoryAdapter.categoryDialog.dismiss();

                FloatingWidgetService.hidePipPlayer();
                appManageInterface.closeVideoBottom();
                appManageInterface.bottomanduppermanage(false);
                HomeScreen.isMusicopen = true;
                HomeScreen.isVideoOpen = false;
                appManageInterface.showFragment();

                NowPlayingFragment nowPlayingFragment = NowPlayingFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("path", this.data.get(truePosition).getMenuId());
                bundle.putString("type", "");
                bundle.putString("title", "");
                bundle.putString("id", this.data.get(truePosition).getSongId());
                nowPlayingFragment.setArguments(bundle);
                AppUtil.setup_Fragment_with_bundle(fragmentManager, nowPlayingFragment, "Inner", "Inner", true);

                MediaController.getInstance().setPlaylist(data, this.data.get(truePosition));
            });

            // The holder is passed in so the reply updates this row's like state in place, while
            // the row still shows this song.
            holder.like.setOnClickListener(v -> add_remove_like_song(truePosition, v, holder));

            shareDetails = "Song Name: " + data.get(truePosition).getSongName() + "\n\n" +
                    "Song URL: " + data.get(truePosition).getSong() + "\n\n" +
                    "Artist Name: " + data.get(truePosition).getSongArtist() + "\n\n" +
                    "App Name: " + context.getResources().getString(R.string.app_name);
            // the field is overwritten by every bind, so keep this row's text for its share button
            final String rowShareDetails = shareDetails;

            // Sharing goes through a system chooser with plain text; after starting it, the share
            // is reported to the host as a one-item list holding this song.
            holder.share.setOnClickListener(v -> {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, rowShareDetails);
                share.setType("text/plain");
                Intent shareIntent = Intent.createChooser(share, null);
                context.startActivity(shareIntent);
                appManageInterface.callTotalShared(new ArrayList<>(Collections.singletonList(data.get(truePosition))));
            });


            holder.assetOptions.setOnClickListener(v -> {
                Log.d("mytag", "adapter type - " + type);
                appManageInterface.showAssetOptions(data.get(truePosition), type);
            });

        } else {
            // Ad rows build a new AdView on each bind, in place of the one of the row's last bind.
            // The container is shown when an ad loads and hidden when one closes.
            if (holder.adViewContainer.getChildCount() > 0)
                ((AdView) holder.adViewContainer.getChildAt(0)).destroy();
            holder.adViewContainer.removeAllViews();
            // The ad unit id is read from preferences on every bind, so a changed key applies to
            // ad rows bound after the change.
            AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Prefs.getPrefInstance().getValue(context, "googleadskey", ""));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            holder.adViewContainer.addView(mAdView);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    holder.adViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    holder.adViewContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });


        }
    }

    /**
     * Subtracts one for each ad at or before the position. For example, position 19 has 19 / 9 = 2
     * ads before it (at 9 and 18) and maps to list index 17; since integer division rounds toward
     * zero, -1 maps to -1.
     */
    private int getRealPosition(int position) {
        int realPosition = position;
        int fakeOffset = position / LIST_AD_DELTA;
        realPosition = position - fakeOffset;
        return realPosition;
    }

    @Override
    public int getItemCount() {
        // Ads are counted only when there are more than LIST_AD_DELTA songs; after the first
        // LIST_AD_DELTA songs an ad comes before every LIST_AD_DELTA - 1 songs. For example, 9 songs
        // give 9 rows, 20 songs give 22 rows and 26 songs 29 rows (ads at positions 9, 18 and 27).
        int offset = 0;
        if (data.size() > 0 && data.size() > LIST_AD_DELTA)
            offset = (data.size() - 2) / (LIST_AD_DELTA - 1);
        return data.size() + offset;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded because 0 % 9 is also 0, so the list always starts with a song;
        // positions 9, 18, 27 and so on are ads.
        if (position > 0 &&
                position % LIST_AD_DELTA == 0) {
            return ADVIEW;
        }
        return MUSIC_TYPE;
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list grows as well, and
     * redraws every row so getItemCount can add the new ad rows.
     */
    public void add(ArrayList<SongDetails> pagerResponseList) {
        data.addAll(pagerResponseList);
        notifyDataSetChanged();
    }

    /**
     * Sends a like request for the song at list index position and applies the count and status
     * from the server's reply rather than flipping the state locally. The error reply, failed call
     * and missing-connection paths each show a one-button dialog instead.
     */
    private void add_remove_like_song(int position, View main_view, ViewHolder holder) {

        if (AppUtil.isInternetAvailable(context)) {

            // The body carries the song id and the stored token; a JSONException is only printed,
            // and the request is still sent with whatever fields were put.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("song_id", data.get(position).getSongId());
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService().call_like_dis_like(body).enqueue(new Callback<LikeDislikeSongResponse>() {
                @Override
                public void onResponse(Call<LikeDislikeSongResponse> call, Response<LikeDislikeSongResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful HTTP reply can still carry an error, so the status field
                        // must also equal 200 before the song is changed; a null or other status
                        // takes the dialog path with the server's message.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            // The song keeps the new state, so a later bind of its row shows it too.
                            data.get(position).setLikesCount(response.body().getLikesCount());
                            data.get(position).setLikesStatus(response.body().getLikesStatus());
                            // By the time the reply arrives the holder may have been detached;
                            // getAdapterPosition then gives -1, which maps to -1 and never
                            // matches, so in that case only the song data changes.
                            if (getRealPosition(holder.getAdapterPosition()) == position) {
                                holder.likeCount.setText(String.valueOf(response.body().getLikesCount()));
                                holder.like.setSelected(response.body().getLikesStatus());
                                holder.likeCount.setSelected(response.body().getLikesStatus());
                            }

                            AppUtil.show_Snackbar(context, main_view, response.body().getMessage(), false);

                        } else {
                            // The dialog cannot be closed by back or outside taps: the ok button
                            // is hidden and the cancel button, relabelled OK, is the only way to
                            // dismiss it. The window background is made fully transparent so only
                            // the inflated layout shows.
                            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            final AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setView(dialogView).show();
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                        }
                    } else {

                        // Reached for a reply that is not successful or has no body, so a fixed
                        // message is shown because there is no server message to use.
                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFailure(Call<LikeDislikeSongResponse> call, Throwable t) {
                    // On a network or conversion failure the stack trace is printed and the same
                    // fixed-message dialog appears.
                    t.printStackTrace();
                    View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                        dialog.dismiss();

                    });
                }
            });
        } else {
            // Without a connection no request is made, and the dialog shows the no-connection
            // string resource.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();

            });
        }
    }


    /**
     * One holder class serves both layouts; findViewById gives null for ids a layout lacks, so the
     * song branch of onBindViewHolder reads only song fields and the ad branch only
     * adViewContainer.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * View for display.
         */
        TextView assetTitle, assetArtist;
        ImageView assetImage, share, like, iv_play;
        TextView likeCount;
        ImageView assetOptions;

        CardView container;

        GifImageView song_small_gif;
        private LinearLayout adViewContainer;

        ViewHolder(View v, int type) {
            super(v);
            assetTitle = v.findViewById(R.id.asset_title);
            assetArtist = v.findViewById(R.id.asset_artist);
            assetImage = v.findViewById(R.id.asset_image);
            share = v.findViewById(R.id.share);
            like = v.findViewById(R.id.like);
            iv_play = v.findViewById(R.id.iv_play);
            likeCount = v.findViewById(R.id.like_count);
            assetOptions = v.findViewById(R.id.asset_option);
            container = v.findViewById(R.id.container);

            song_small_gif = v.findViewById(R.id.song_small_gif);

            adViewContainer = v.findViewById(R.id.adViewContainer);

        }
    }
}
