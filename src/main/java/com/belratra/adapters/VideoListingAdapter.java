/*
 * Feeds a RecyclerView of MenuItemsData rows whose layout and click behaviour all depend on one
 * type string given at construction, not on the row. getItemViewType maps that string to one of
 * five view-type constants, onCreateViewHolder inflates the matching row layout, and the
 * ViewHolder looks up whichever child views that layout has. Category rows open an inner fragment
 * through the shared FragmentManager. Video rows hand playback to the hosting activity through
 * AppManageInterface, shared Prefs values and static HomeScreen flags. Favourite rows can also
 * remove their video through a network call in add_remove_fav_videos.
 */
package com.belratra.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belratra.R;
import com.belratra.activities.HomeScreen;
import com.belratra.application.HMG;
import com.belratra.data.models.video.FavVideosResponse;
import com.belratra.data.models.video.MenuItemsData;
import com.belratra.data.remote.APIUtils;
import com.belratra.fragments.AssetDetailFragment;
import com.belratra.fragments.GridMusicFragment;
import com.belratra.fragments.VideoFragment;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListingAdapter extends RecyclerView.Adapter<VideoListingAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; vertical and favourite share one layout and
     * differ only in whether the date or the delete view is shown.
     */
    public static final int TYPE_VERTICAL = 0;
    public static final int TYPE_HORIZONTAL = 1;
    public static final int TYPE_FAV = 2;
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_GRID_MUSIC = 4;
    private final Context context;
    private AppManageInterface appManageInterface;
    /**
     * Held by reference: the constructor replaces this empty list with the caller's list, so add
     * and clear change that same list.
     */
    public ArrayList<MenuItemsData> data = new ArrayList<>();
    /**
     * Compared against string resources in getItemViewType, and also written to the video_type
     * preference and passed to the player when a video row is bound or clicked.
     */
    private String type;
    private FragmentManager fragmentManager;
    public VideoListingAdapter(Context context, FragmentManager fragmentManager, ArrayList<MenuItemsData> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.fragmentManager = fragmentManager;
        // The cast throws ClassCastException unless the given context implements
        // AppManageInterface, which video clicks use to start playback.
        appManageInterface = (AppManageInterface) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Vertical and favourite rows, and any other code, fall through to the vertical video
        // layout at the end.
        if (viewType == TYPE_HORIZONTAL) {
            return new VideoListingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_asset_grid_video, parent, false), viewType);
        }else if (viewType == TYPE_MUSIC) {
            return new VideoListingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_mixes, parent, false), viewType);
        }else if (viewType == TYPE_GRID_MUSIC) {
            return new VideoListingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_category, parent, false), viewType);
        }
        return new VideoListingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_asset_grid_verticle_video, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The view type is the same for every position, so exactly one branch runs for all rows of
        // this adapter.
        if (getItemViewType(position) == TYPE_HORIZONTAL) {

            holder.assetTitle.setText(data.get(position).getCategoryName());
            // Loading through the application context keeps the request independent of the
            // activity's lifecycle; the logo serves as both placeholder and error image.
            Glide.with(HMG.applicationContext).load(data.get(position).getCategoryImage()).placeholder(R.drawable.app_logo).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.drawable.app_logo).into(holder.assetImage);

            // Opens VideoFragment in inner mode for this category; path is the fixed value "2"
            // here, while the music branches pass the row's menu id instead.
            holder.container.setOnClickListener(v -> {
                VideoFragment secondFragment = VideoFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("path", "2");
                args.putString("type", data.get(position).getCategoryFor());
                args.putString("title", data.get(position).getCategoryName());
                args.putString("id", data.get(position).getCategoryId());
                args.putBoolean("isInner", true);
                secondFragment.setArguments(args);
                AppUtil.setup_Fragment_with_bundle(fragmentManager, secondFragment, "Inner", "Inner", true);
            });

        } else if (getItemViewType(position) == TYPE_MUSIC) {

            Glide.with(HMG.applicationContext).load(data.get(position).getCategoryImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.app_logo).centerCrop().error(R.drawable.app_logo).into(holder.assetImage);
            holder.assetTitle.setText(data.get(position).getCategoryName());

            holder.container.setOnClickListener(v -> {

                // Tracks categories open AssetDetailFragment rather than VideoFragment, and no
                // isInner flag is set.
                AssetDetailFragment secondFragment = AssetDetailFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("path", data.get(position).getMenuId());
                args.putString("type", data.get(position).getCategoryFor());
                args.putString("title", data.get(position).getCategoryName());
                args.putString("id", data.get(position).getCategoryId());
                secondFragment.setArguments(args);
                AppUtil.setup_Fragment_with_bundle(fragmentManager, secondFragment, "Inner", "Inner", true);
            });
        } else if (getItemViewType(position) == TYPE_GRID_MUSIC) {
            // This layout's image and clickable root are iv_category and rl_main, so this branch
            // uses them instead of assetImage and container.
            Glide.with(HMG.applicationContext).load(data.get(position).getCategoryImage()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_category);
            holder.tv_category_name.setText(data.get(position).getCategoryName());
            holder.tv_parent_category_name.setText(data.get(position).getParentCategoryName());
            holder.rl_main.setOnClickListener(v -> {
                // Resets a static flag shared with HomeCategoryAdapter before navigating; it stays
                // false until other code sets it again.
                HomeCategoryAdapter.isfromDialogMusic = false;
                GridMusicFragment secondFragment = GridMusicFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("path", data.get(position).getMenuId());
                // The type argument is the fixed string "GridTracks", not the row's category-for
                // value used by the other branches.
                args.putString("type", "GridTracks");
                args.putString("title", data.get(position).getCategoryName());
                args.putString("id", data.get(position).getCategoryId());
                secondFragment.setArguments(args);
                AppUtil.setup_Fragment_with_bundle(fragmentManager, secondFragment, "Inner", "Inner", true);
            });
        } else {
            if (getItemViewType(position) == TYPE_FAV) {
                // Every bind of a video row writes this adapter's type under video_type, so
                // whichever adapter bound a video row last decides the stored value.
                Prefs.getPrefInstance().setValue(context, "video_type", type);
                // Favourite rows hide the release date and show the delete button; plain vertical
                // rows do the reverse.
                holder.assetDate.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                Prefs.getPrefInstance().setValue(context, "video_type", type);
                holder.assetDate.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
            }
            holder.assetTitle.setText(data.get(position).getVideosName());
            // The label always has "Released" on its own first line; a null date is appended as
            // the text null by Java string concatenation.
            String asset_release_date = "Released\n" + data.get(position).getDate();
            holder.assetDate.setText(asset_release_date);
            holder.container.setOnClickListener(v -> {
                // A url type of 1 goes to the YouTube web view path; every other value goes to the
                // native player path.
                if (data.get(position).getUrlType() == 1) {
                    // The YouTube link is written to Prefs before the web view is set up and shown
                    // for this row.
                    appManageInterface.hideVideoPlayer();
                    Prefs.getPrefInstance().setValue(context, "video_url_type", "youtube");
                    Prefs.getPrefInstance().setValue(context, "video_youtube_url", data.get(position).getVideosLink());
                    appManageInterface.webviewManageMent();
                    // Both playback paths set the same static HomeScreen flags: video open, music
                    // closed and picture-in-picture off.
                    HomeScreen.isMusicopen = false;
                    HomeScreen.isVideoOpen = true;
                    HomeScreen.isPipModeEnabled = false;
                    appManageInterface.showYoutubeWebview(data.get(position), data, position, type);
                    appManageInterface.closeVideoBottom();
                } else {
                    // Saves the entire current list and the clicked index, stored as a string such
                    // as "3", to Prefs before PlayerManageMent and showMotionVideo run.
                    Prefs.getPrefInstance().saveVideoList(context, data);
                    Prefs.getPrefInstance().setValue(context, "video_position", String.valueOf(position));
                    Prefs.getPrefInstance().setValue(context, "video_url_type", "normal");
                    appManageInterface.PlayerManageMent();
                    HomeScreen.isMusicopen = false;
                    HomeScreen.isVideoOpen = true;
                    HomeScreen.isPipModeEnabled = false;
                    // Only the native-player path sets this flag.
                    HomeScreen.islivetvBackClicked = true;
                    appManageInterface.showMotionVideo(data.get(position), data, position, type);
                }
            });

            // Video rows use a separate placeholder while loading but still fall back to the logo
            // on error.
            Glide.with(HMG.applicationContext).load(data.get(position).getVideosImage()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.video_placeholder).error(R.drawable.app_logo).into(holder.assetImage);

            holder.delete.setOnClickListener(v -> {
                // Asks for confirmation in a non-cancelable dialog, so only its two buttons close
                // it; the yes button dismisses first and then starts the removal.
                View parentView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parentView).show();
                if (dialog.getWindow() != null) {
                    // Making the window's decor background fully transparent leaves only the
                    // inflated layout's own drawing visible.
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                TextView dialog_text = parentView.findViewById(R.id.dialog_text);
                dialog_text.setText(context.getResources().getString(R.string.remove_video_from_fav));
                Button dialog_ok = parentView.findViewById(R.id.dialog_ok);
                dialog_ok.setText(context.getResources().getString(R.string.yes));
                Button dialog_cancel = parentView.findViewById(R.id.dialog_cancel);
                dialog_cancel.setText(context.getResources().getString(R.string.no));
                parentView.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    // v is the delete icon that was tapped; it is passed on so the success
                    // snackbar is anchored to it.
                    add_remove_fav_videos(position, v);
                });
                parentView.findViewById(R.id.dialog_cancel).setOnClickListener(v12 -> dialog.dismiss());
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored; the type string alone chooses the code. Vertical and suggested
        // share TYPE_VERTICAL, the grid type is matched against a literal rather than a resource,
        // and any unmatched string yields TYPE_HORIZONTAL. A null type throws NullPointerException
        // here.
        if (type.equals(context.getResources().getString(R.string.type_vertical)) || type.equals(context.getResources().getString(R.string.type_suggested)))
            return TYPE_VERTICAL;
        else if (type.equals(context.getResources().getString(R.string.type_fav)))
            return TYPE_FAV;
        else if (type.equals(context.getResources().getString(R.string.type_tracks_category)))
            return TYPE_MUSIC;
        else if (type.equals("GridTracksCategory"))
            return TYPE_GRID_MUSIC;
        else
            return TYPE_HORIZONTAL;
    }

    /**
     * Appends to the shared list and redraws every row; a null result throws from addAll.
     */
    public void add(ArrayList<MenuItemsData> result) {
        data.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list as well, since it is the same object.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of whichever layout it was inflated from; a lookup for an id that
     * layout lacks leaves the field null, so each bind branch touches only the fields its layout
     * provides.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView assetImage, iv_category;
        TextView assetTitle, assetDate, tv_category_name, tv_parent_category_name;
        LinearLayout container;
        ImageView delete;
        RelativeLayout rl_main;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            assetImage = itemView.findViewById(R.id.asset_image);
            tv_category_name = itemView.findViewById(R.id.tv_category_name);
            tv_parent_category_name = itemView.findViewById(R.id.tv_parent_category_name);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_category = itemView.findViewById(R.id.iv_category);
            assetTitle = itemView.findViewById(R.id.asset_title);
            container = itemView.findViewById(R.id.container);
            // assetDate is looked up only for vertical and favourite rows and stays null for the
            // other types.
            if (viewType == TYPE_VERTICAL || viewType == TYPE_FAV) {
                assetDate = itemView.findViewById(R.id.asset_date);
            }
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Sends the row's menu id, video id and stored token to the AddRemoveFavouriteVideos action.
     * The adapter's list is not changed here; on success the favourites screen is refreshed
     * through VideoFragment instead. Every failure case ends in an OK-only dialog.
     */
    private void add_remove_fav_videos(int pos, View v) {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObj = new JSONObject();
            // If a put fails, the stack trace is printed and the request is still sent with
            // whatever fields were added.
            try {
                jsonObj.put("menu_id", data.get(pos).getMenuId());
                jsonObj.put("videos_id", data.get(pos).getVideosId());
                jsonObj.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON object is sent as the raw request body with an application/json media type.
            RequestBody body = RequestBody.create(jsonObj.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().add_remove_fav_videos(body, "AddRemoveFavouriteVideos").enqueue(new Callback<FavVideosResponse>() {
                @Override
                public void onResponse(Call<FavVideosResponse> call, Response<FavVideosResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a body status equal to 200 counts as success; a null status or any
                        // other value shows the server's own message.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            // Relies on the static VideoFragment instance to reload the favourites
                            // list, which rebuilds what this adapter shows.
                            VideoFragment.getInstance().setFavVideoList();

                            AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                        } else {
                            View parentView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parentView).show();
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            TextView dialog_text = parentView.findViewById(R.id.dialog_text);
                            dialog_text.setText(response.body().getMessage());
                            Button dialog_ok = parentView.findViewById(R.id.dialog_ok);
                            // Error dialogs hide the yes button and relabel the other one as OK,
                            // so it only closes the dialog.
                            dialog_ok.setVisibility(View.GONE);
                            Button dialog_cancel = parentView.findViewById(R.id.dialog_cancel);
                            dialog_cancel.setText("OK");
                            parentView.findViewById(R.id.dialog_cancel).setOnClickListener(v12 -> dialog.dismiss());
                        }

                    } else {
                        // Reached on a non-2xx HTTP code or an empty body; a fixed generic message
                        // is shown instead of the server's.
                        View parentView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parentView).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView dialog_text = parentView.findViewById(R.id.dialog_text);
                        dialog_text.setText("Something went wrong! Please try again.");
                        Button dialog_ok = parentView.findViewById(R.id.dialog_ok);
                        dialog_ok.setVisibility(View.GONE);
                        Button dialog_cancel = parentView.findViewById(R.id.dialog_cancel);
                        dialog_cancel.setText("OK");
                        parentView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> dialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<FavVideosResponse> call, Throwable t) {
                    // Called when the request could not complete or its response could not be
                    // read; the user sees the same generic message.
                    t.printStackTrace();
                    View parentView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parentView).show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    TextView dialog_text = parentView.findViewById(R.id.dialog_text);
                    dialog_text.setText("Something went wrong! Please try again.");
                    Button dialog_ok = parentView.findViewById(R.id.dialog_ok);
                    dialog_ok.setVisibility(View.GONE);
                    Button dialog_cancel = parentView.findViewById(R.id.dialog_cancel);
                    dialog_cancel.setText("OK");
                    parentView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> dialog.dismiss());
                }
            });
        } else {
            // Without a connection no request is made and only the no-internet message is shown.
            View parentView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parentView).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            TextView dialog_text = parentView.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            Button dialog_ok = parentView.findViewById(R.id.dialog_ok);
            dialog_ok.setVisibility(View.GONE);
            Button dialog_cancel = parentView.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText("OK");
            parentView.findViewById(R.id.dialog_cancel).setOnClickListener(v13 -> dialog.dismiss());
        }
    }
}
