/*
 * Shows home categories as image tiles, each a quarter of the parent's width. Tapping a tile opens
 * a full-screen dialog that loads that category's tracks from the server 20 at a time and appends
 * each page to a new AssetListingAdapter. The paging state lives in adapter fields and is reset
 * each time a dialog opens. Two scroll listeners, one on the list and one on the surrounding
 * NestedScrollView, both ask for the next page through getGridMusic. Static fields keep the
 * context and the current listing adapter so that the static onLoadSong can record the now-playing
 * id and refresh the open listing.
 */
package com.belratra.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belratra.R;
import com.belratra.data.models.HomeCategoryData;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.fragments.CategoryViewAllFragment;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;
import com.belratra.util.RecyclerViewPositionHelper;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder> {

    /**
     * Adapter positions index this list, and openDialog reads the same entries by the tapped
     * position.
     */
    private ArrayList<HomeCategoryData> homeCategoryData;
    /**
     * Static so that onLoadSong can reach Prefs without an instance; every constructor call
     * overwrites it, so the most recently built adapter's context is the one used.
     */
    private static Context context;
    private FragmentManager fragmentManager;
    /**
     * Holds only the most recently opened dialog; its close button and the "view all" action
     * dismiss it through this field.
     */
    public static AppCompatDialog categoryDialog;
    /**
     * The cast makes the constructor throw ClassCastException unless the given context implements
     * AppManageInterface.
     */
    private AppManageInterface appManageInterface;
    /**
     * Paging state shared by both scroll listeners and the network callbacks. openDialog sets
     * LAST_PAGE to 1 before the first request, so the initial 100 is never used for paging. Each
     * reply with data then replaces LAST_PAGE with the server's last page.
     */
    private int LIMIT = 20, CURRENT_PAGE = 1, LAST_PAGE = 100;
    /**
     * Keeps at most one page request in flight. The triggers set it before requesting, and every
     * callback branch and the offline branch clear it.
     */
    private boolean loadingInProgress;
    /**
     * onLoadSong compares the song ids in this list with the id it is given.
     */
    private static ArrayList<SongDetails> data = new ArrayList<>();
    public static boolean isfromDialogMusic = true;
    /**
     * Replaced on every openDialog. The network callbacks compare it with the list's current
     * adapter to tell whether a reply still belongs to the visible dialog.
     */
    private static AssetListingAdapter assetListingAdapter;

    public HomeCategoryAdapter(Context context, FragmentManager fragmentManager, ArrayList<HomeCategoryData> homeCategoryData) {
        this.context = context;
        this.appManageInterface = (AppManageInterface) context;
        this.homeCategoryData = homeCategoryData;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        // Inflating with the parent but not attaching gives RecyclerView.LayoutParams, which
        // extends MarginLayoutParams, so this cast holds.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // For example, a 1080 px wide parent gives 270 px tiles.
        layoutParams.width = parent.getWidth() / 4;
        v.setLayoutParams(layoutParams);

        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_category_name.setText(homeCategoryData.get(position).getCategoryName());
        holder.tv_parent_category_name.setText(homeCategoryData.get(position).getParentCategoryName());

        // The app logo appears while the image loads and stays if the load fails. Both the source
        // and the decoded image are cached on disk.
        Glide.with(context)
                .load(homeCategoryData.get(position).getCategoryImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.app_logo)
                .error(R.drawable.app_logo)
                .centerCrop()
                .into(holder.iv_category);

        // The listener captures the position this holder was bound at. Rebinding a recycled holder
        // replaces the listener, so a click always uses the latest bound index.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(homeCategoryData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeCategoryData.size();
    }

    /**
     * Looks up each row's views once per holder so that binding only sets text, image and
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_category_name, tv_parent_category_name;
        ImageView iv_category;
        RelativeLayout rl_main;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            tv_category_name = itemView.findViewById(R.id.tv_category_name);
            tv_parent_category_name = itemView.findViewById(R.id.tv_parent_category_name);
            iv_category = itemView.findViewById(R.id.iv_category);
            rl_main = itemView.findViewById(R.id.rl_main);
        }
    }

    /**
     * position is an index into homeCategoryData, and it must be within range of the list.
     */
    private void openDialog(ArrayList<HomeCategoryData> homeCategoryData, int position) {

        // Each tap builds a new dialog and its own views; the dialog listeners below refer only to
        // these views.
        categoryDialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        categoryDialog.setContentView(R.layout.dialog_view_all_music);
        RecyclerView listing = categoryDialog.findViewById(R.id.listing);
        NestedScrollView scrollView = categoryDialog.findViewById(R.id.scrollView);
        ImageView closed = categoryDialog.findViewById(R.id.iv_drawer_closed);
        ContentLoadingProgressBar loader = categoryDialog.findViewById(R.id.loader);
        TextView no_data_found = categoryDialog.findViewById(R.id.no_data_found);
        RelativeLayout rl_tv_all = categoryDialog.findViewById(R.id.rl_tv_all);
        // A transparent window background lets the layout's own background and corners show.
        categoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        categoryDialog.setTitle("");
        categoryDialog.show();

        closed.setOnClickListener(view -> categoryDialog.dismiss());
        // Resets paging for this category. With LAST_PAGE at 1, no scroll can load more until the
        // first reply sets the real last page.
        CURRENT_PAGE = 1;
        LAST_PAGE = 1;
        LIMIT = 20;
        loadingInProgress = false;

        listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list's size does not depend on its items, so item changes do not make it measure
        // again.
        listing.setHasFixedSize(true);
        isfromDialogMusic = true;
        // A new empty adapter per dialog; each page's tracks are appended to it. Its identity
        // marks which dialog a network reply belongs to.
        assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "Tracks");
        listing.setAdapter(assetListingAdapter);

        listing.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
        no_data_found.setVisibility(View.GONE);
        // The menu id is sent as the path and the category id as the table id, both as strings.
        String categoryId = String.valueOf(homeCategoryData.get(position).getMenuId());
        String categoryName = homeCategoryData.get(position).getCategoryName();
        String categoryTableId = String.valueOf(homeCategoryData.get(position).getCategoryId());
        RecyclerViewPositionHelper mRecyclerViewHelper;
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(listing);
        listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can request another page.
                if (dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listing.getLayoutManager();
                    if (linearLayoutManager != null) {
                        int totalItemCount = linearLayoutManager.getItemCount();
                        // Uses the last completely visible row, so a row that is only partly on
                        // screen does not count.
                        int lastVisibleItem = mRecyclerViewHelper.findLastCompletelyVisibleItemPosition();

                        // Fires only when the row is exactly ten from the end. For example, with
                        // 20 rows loaded it fires when the last fully visible position is 9, since
                        // 9 + 1 == 20 - 10.
                        if (lastVisibleItem + 1 == totalItemCount - 10 && !loadingInProgress) {
                            // For example, if page 1 reports a last page of 3, pages 2 and 3 are
                            // requested in turn and then no more.
                            if (CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE = CURRENT_PAGE + 1;
                                String categoryId = String.valueOf(homeCategoryData.get(position).getMenuId());
                                String categoryName = homeCategoryData.get(position).getCategoryName();
                                String categoryTableId = String.valueOf(homeCategoryData.get(position).getCategoryId());
                                getGridMusic(listing, categoryId, "GridTracks", categoryName, categoryTableId, loader, no_data_found);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // A second trigger for when the whole dialog content scrolls inside the NestedScrollView
        // rather than the list itself.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getChildAt returns null for an index out of range, so an empty scroll view never
                // reaches the height check.
                if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                    // The scroll is at the bottom when scrollY reaches the child's height minus
                    // the viewport. For example, 3000 − 1800 gives 1200, so a downward scroll to
                    // 1200 or more asks for the next page.
                    if (scrollY >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                            loadingInProgress = true;
                            CURRENT_PAGE = CURRENT_PAGE + 1;
                            String categoryId = String.valueOf(homeCategoryData.get(position).getMenuId());
                            String categoryName = homeCategoryData.get(position).getCategoryName();
                            String categoryTableId = String.valueOf(homeCategoryData.get(position).getCategoryId());
                            getGridMusic(listing, categoryId, "GridTracks", categoryName, categoryTableId, loader, no_data_found);
                        }
                    }
                }
            }
        });


        // Loads page 1 right away; the loader stays visible until the reply or failure hides it.
        getGridMusic(listing, categoryId, "GridTracks", categoryName, categoryTableId, loader, no_data_found);

        // Closes the dialog and opens the full category screen with the same path, type, title and
        // id that the dialog's requests use.
        rl_tv_all.setOnClickListener(view -> {
            categoryDialog.dismiss();
            appManageInterface.showFragment();
            CategoryViewAllFragment fragment = CategoryViewAllFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("path", String.valueOf(homeCategoryData.get(position).getMenuId()));
            bundle.putString("type", "GridTracks");
            bundle.putString("title", homeCategoryData.get(position).getCategoryName());
            bundle.putString("id", String.valueOf(homeCategoryData.get(position).getCategoryId()));
            fragment.setArguments(bundle);

            AppUtil.setup_Fragment_with_bundle(fragmentManager, fragment, "Inner", "Inner", true);
        });
    }

    /**
     * Only page 1 changes the visibility of the list and of the empty view; failures on later
     * pages clear the in-progress flag and step the page back so the user can scroll again to
     * retry. Replies for a dialog that a newer one has replaced are dropped.
     */
    private void getGridMusic(RecyclerView listing, String path, String type, String name, String categoryTableId, ContentLoadingProgressBar loader, TextView no_data_found) {
        // When offline, no request is made and the else branch below resets the paging state.
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            // The request body holds only the token saved in Prefs.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                // If the token cannot be put into the body, the loader is hidden but the request
                // below is still sent.
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(
                    jsonObject.toString(),
                    MediaType.parse("application/json"));

            // LIMIT and CURRENT_PAGE are read when the call is built, so a later change to the
            // page counter does not affect a request already sent.
            Call<MusicResponse> call = APIUtils.getAPIService().get_category_music(requestBody,
                    path, categoryTableId, "Tracks", LIMIT, CURRENT_PAGE);
            call.enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    // Drops replies for a dialog whose adapter has been replaced by a newer
                    // dialog, so they never append to or hide the current list.
                    if (listing.getAdapter() != assetListingAdapter) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Besides HTTP success, the body's own status must equal 200 before
                            // its data is used.
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    // The flag is cleared before appending, so the scroll that
                                    // appending may cause can already ask for the next page.
                                    loadingInProgress = false;
                                    assetListingAdapter.add(response.body().getData());
                                    // A later page's value also replaces LAST_PAGE, so paging
                                    // follows the server's latest count.
                                    LAST_PAGE = response.body().getLastPage();
                                    loader.setVisibility(View.GONE);

                                    if (CURRENT_PAGE == 1) {
                                        listing.setVisibility(View.VISIBLE);
                                        no_data_found.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An empty page ends the load. On later pages nothing is
                                    // shown, and unlike a failure the page counter is not stepped
                                    // back.
                                    loadingInProgress = false;
                                    if (CURRENT_PAGE == 1) {
                                        loader.setVisibility(View.GONE);
                                        no_data_found.setVisibility(View.VISIBLE);
                                        listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A reply with a status other than 200 shows the empty view, and
                                // on page 1 also a dialog with the server's message. Later pages
                                // clear the flag without stepping the page back.
                                loadingInProgress = false;
                                if (CURRENT_PAGE == 1) {
                                    loader.setVisibility(View.GONE);
                                    no_data_found.setVisibility(View.VISIBLE);
                                    listing.setVisibility(View.GONE);

                                    View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                                            .setCancelable(false)
                                            .setView(dialogView)
                                            .show();

                                    if (alertDialog.getWindow() != null) {
                                        // Making the default decor background fully transparent
                                        // leaves only the inflated layout visible.
                                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }
                                    TextView dialog_text = dialogView.findViewById(R.id.dialog_text);
                                    dialog_text.setText(response.body().getMessage());
                                    // Only the cancel button stays visible; it is relabeled and
                                    // closes the alert.
                                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                                }
                            }
                        } else {
                            // A successful HTTP reply with no body is handled the same way as a
                            // network failure.
                            onFailure(call, new HttpException(response));
                        }
                    } else {
                        // HTTP error codes are wrapped in HttpException so that onFailure handles
                        // every failure in one place.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    // The same stale-dialog check as in onResponse, because onResponse also calls
                    // this method directly.
                    if (listing.getAdapter() != assetListingAdapter) return;
                    loadingInProgress = false;
                    if (CURRENT_PAGE == 1) {
                        loader.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                        listing.setVisibility(View.GONE);

                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();

                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView dialog_text = dialogView.findViewById(R.id.dialog_text);
                        // The page 1 failure alert shows a fixed message, unlike the non-200
                        // alert, which shows the server's message.
                        dialog_text.setText("Something went wrong! Please try again.");
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                    } else {
                        // The failed page is asked for again on the next scroll.
                        loader.setVisibility(View.GONE);
                        CURRENT_PAGE = CURRENT_PAGE - 1;
                    }
                }
            });
        } else {
            // With no connection, no request is made; the flag is cleared and the page stepped
            // back so that a later scroll can try again.
            loadingInProgress = false;
            if (CURRENT_PAGE == 1) {
                loader.setVisibility(View.GONE);
                no_data_found.setVisibility(View.VISIBLE);
                listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE = CURRENT_PAGE - 1;
            }
        }
    }

    /**
     * Saves currentId as "nowplaying" whether or not it matches a song in data, then asks the
     * current listing adapter to rebind all its rows. It relies on the static context set by the
     * most recent constructor call.
     */
    public static void onLoadSong(String currentId) {
        Prefs.getPrefInstance().setValue(context, "nowplaying", currentId);
        if (data != null) {
            for (SongDetails details : data) {
                // A match writes the same value again; the id comparison is done on the song id's
                // string form.
                if (String.valueOf(details.getSongId()).equals(currentId)) {
                    Prefs.getPrefInstance().setValue(context, "nowplaying", currentId);
                }
                // Logs the stored now-playing id once for each song in data.
                Log.d("mytag", "onload song now playin : " + Prefs.getPrefInstance().getValue(context, "nowplaying", ""));
            }

            if (assetListingAdapter != null) {
                assetListingAdapter.notifyDataSetChanged();
            }
        }
    }
}
