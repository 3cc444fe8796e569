/*
 * Shows a user's playlists in one of two modes set by canDelete. In delete mode a row opens that
 * playlist's songs in PlaylistFavListingFragment, and its delete icon asks for confirmation before
 * removePlaylist sends a removal request. In pick mode a row dismisses the caller's dialog and
 * hands the song and the chosen playlist id to the hosting activity through AppManageInterface.
 * The same flag picks the row layout in onCreateViewHolder, the views looked up in ViewHolder and
 * the branch in onBindViewHolder, so these three must stay in step. A successful removal shrinks
 * the shared data list and rebinds the rows.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belratra.R;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.AddPlaylistResponse;
import com.belratra.data.models.music.ExistingPlaylistData;
import com.belratra.data.remote.APIUtils;
import com.belratra.fragments.PlaylistFavListingFragment;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no selection state: every click handler reads the playlist from data at the position it
 * was bound with.
 */
public class ExistingPlaylistAdapter extends RecyclerView.Adapter<ExistingPlaylistAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept as the reference the caller passed, so a removal in removePlaylist also shrinks the
     * caller's list.
     */
    private List<ExistingPlaylistData> data;
    private FragmentManager fragmentManager;
    /**
     * Fixed for the adapter's lifetime. True means the fragment listing with open and delete,
     * false means the pick-a-playlist list inside a dialog.
     */
    private boolean canDelete;
    /**
     * Used only in pick mode, as the song passed to addSongToPlaylist.
     */
    private SongDetails detailsData;
    /**
     * The dialog that holds this list in pick mode, closed when a playlist is picked. The delete
     * path builds its own local dialogs, which hide this field.
     */
    private AlertDialog dialog;
    private AppManageInterface appManageInterface;

    public ExistingPlaylistAdapter(Context context, FragmentManager fragmentManager, List<ExistingPlaylistData> data, boolean canDelete, SongDetails detailsData, AlertDialog dialog) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.canDelete = canDelete;
        this.detailsData = detailsData;
        this.dialog = dialog;
        // The context must implement AppManageInterface, or construction fails with a
        // ClassCastException.
        appManageInterface = (AppManageInterface) context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The delete layout carries the title, container and delete icon used by the canDelete
        // branch of onBindViewHolder.
        if (canDelete) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_existing_playlist_fragment, viewGroup, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_existing_playlist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (canDelete) {
            holder.playlistTitle.setText(data.get(position).getPlaylistName());
            // The lambdas capture the bind-time position. After a removal notifyDataSetChanged
            // rebinds every visible row, so the captured positions are refreshed.
            holder.container.setOnClickListener(v -> {
                PlaylistFavListingFragment playlistFavListingFragment = PlaylistFavListingFragment.newInstance();
                Bundle bu = new Bundle();
                // The playlist id goes under the "path" key, and the type string tells the
                // fragment to list a playlist's songs.
                bu.putString("path", data.get(position).getPlaylistId());
                bu.putString("type", context.getResources().getString(R.string.type_playlist_songs));
                bu.putString("title", data.get(position).getPlaylistName());
                playlistFavListingFragment.setArguments(bu);

                AppUtil.setup_Fragment_with_bundle(fragmentManager, playlistFavListingFragment, "Inner", "Inner", true);
            });
            holder.deletePlaylist.setOnClickListener(v -> {

                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                // Not cancelable, so only the Yes or No button closes it.
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                // Hiding the window background lets only the inflated layout's own drawing show.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.delete_playlist));
                ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));


                // The confirmation dialog is closed before the request starts. The clicked delete
                // icon is passed on so the result snackbar can be placed on its window.
                dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    removePlaylist(position, v);
                });

                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
            });
        } else {

            holder.playlistName.setText(data.get(position).getPlaylistName());

            // Divider views are hidden on the last row only. For example, with 3 playlists,
            // position 2 hides both dividers and positions 0 and 1 show them.
            holder.view1.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
            holder.view2.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

            holder.playlistName.setOnClickListener(v -> {
                // The list's dialog closes first. Adding the song is then left entirely to the
                // activity, with this row's playlist id.
                dialog.dismiss();
                appManageInterface.addSongToPlaylist(detailsData, data.get(position).getPlaylistId());
            });


        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Sends nothing when there is no connection and shows a notice instead. Otherwise it posts a
     * JSON body of playlist_id and the saved token, and the reply handling follows below.
     */
    private void removePlaylist(int position, View v) {
        if (AppUtil.isInternetAvailable(context)) {
            // The reply removes this playlist, wherever earlier removals have moved it.
            ExistingPlaylistData playlist = data.get(position);
            // The reply's snackbar goes on the window, which stays when an earlier removal has
            // taken this row off the list.
            View window = v.getRootView();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("playlist_id", playlist.getPlaylistId());
                // The session token is read from shared preferences under "token".
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is sent with an application/json media type.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // The create_playlist service call is reused with the "PlaylistRemove" argument. It is
            // enqueued asynchronously, and Retrofit on Android delivers the callbacks on the main
            // thread, so the UI is updated directly in them.
            APIUtils.getAPIService().create_playlist(body, "PlaylistRemove").enqueue(new Callback<AddPlaylistResponse>() {
                @Override
                public void onResponse(Call<AddPlaylistResponse> call, Response<AddPlaylistResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a non-null status equal to 200 counts as success. Any other status,
                        // for example 400, shows the server's message in a dialog and leaves the
                        // list unchanged.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            AppUtil.show_Snackbar(context, window, response.body().getMessage(), false);
                            // Removal is by object rather than index, so the captured position
                            // going stale cannot remove the wrong row.
                            data.remove(playlist);
                            notifyDataSetChanged();
                            // When the last playlist is removed, the listing fragment shows its
                            // empty state instead: the one on screen, which getInstance (the
                            // newest, e.g. an opened playlist's songs) need not be.
                            if (data.size() != 0) {
                                notifyDataSetChanged();
                            } else {
                                ((PlaylistFavListingFragment) fragmentManager.findFragmentById(R.id.frameContainer)).setNoDataFound();
                            }

                        } else {
                            // Error dialogs reuse the two-button layout, hiding the OK button and
                            // relabelling the cancel button as OK so a single button dismisses.
                            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");


                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                dialog.dismiss();
                            });

                        }
                    } else {
                        // An HTTP error or an empty body gets a generic retry message rather than
                        // a server message.
                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");


                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                            dialog.dismiss();
                        });

                    }
                }

                @Override
                public void onFailure(Call<AddPlaylistResponse> call, Throwable t) {
                    // Called when no response was obtained at all, such as a network error. The
                    // user sees the same generic message.
                    t.printStackTrace();
                    View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }

                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");


                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                }
            });
        } else {
            // Offline case: no request is made and the list is untouched.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");


            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
        }

    }

    /**
     * Each holder fills only the text field for its mode, so the other stays null. The remaining
     * lookups run in both modes, and findViewById leaves a field null when the inflated layout
     * lacks that id. onBindViewHolder reads only the fields of the current mode.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView playlistTitle;
        Button playlistName;
        View view1, view2;
        LinearLayout container;
        ImageView deletePlaylist;

        public ViewHolder(View itemView) {
            super(itemView);

            if (canDelete) {
                playlistTitle = itemView.findViewById(R.id.playlist_title);
            } else {
                playlistName = itemView.findViewById(R.id.playlist_name);

            }

            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            container = itemView.findViewById(R.id.container);
            deletePlaylist = itemView.findViewById(R.id.delete_playlist);

        }
    }
}
