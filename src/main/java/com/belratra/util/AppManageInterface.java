/*
 * Callback contract that screens use to drive their host: toggling the drawer, header, footer,
 * mini player and chat; opening and closing the video, live and web players; navigating back or to
 * the main screen; and acting on songs and playlists. It declares methods only, so all behaviour,
 * call order and threading come from the implementing class.
 */
package com.belratra.util;

import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.video.MenuItemsData;

import java.util.ArrayList;

public interface AppManageInterface {



    public void lock_unlock_Drawer();

    public void miniPlayerVisibilityGone(boolean value);

    public void show_dismiss_ProgressLoader(int visibility);

    public void setPlayer();

    public void setPlayerClose();

    public void PlayerManageMent();

    public void webviewManageMent();

    public void closeVideoBottom();

    /**
     * position is a long so it can carry a playback position for the live stream.
     */
    public void setLiveTvVideo(String url, String name, long position);

    /**
     * The five flags map in this order to header, footer, drawer, mini player and chat. Swapping
     * two arguments at a call site still compiles.
     */
    public void setVisibleStatus(boolean headerValue, boolean footerValue, boolean drawerValue, boolean miniPlayerValue, boolean chatValue);

    public void hideVideoPlayer();

    public void showYoutubeWebview(MenuItemsData item, ArrayList<MenuItemsData> list, int position, String parentId);

    public void showMotionVideo(MenuItemsData menuItems, ArrayList<MenuItemsData> originalList, int originalPosition, String chatGroupId);

    public void livetvBack();

    public void bottomanduppermanage(boolean status);

    public void hideBothAerrow();

    public void showMainAcreen();


    public void go_back();

    public void showFragment();

    public void showMainScreen();

    public void showMainAcreeninFavPlaylist();

    public void callTotalShared(ArrayList<SongDetails> list);

    //    Play List Interfaces
    public void showPlaylistOptions(SongDetails songDetails);

    public void addSongToPlaylist(SongDetails songDetails, String playlistId);

    public void removeSongFromPlaylist(SongDetails songDetails);

    public void addRemoveAudioToFavourites(SongDetails songDetails, String audioFileURL);

    public void showAssetOptions(SongDetails songDetails, String audioFileURL);

    public void notifyPlayerCleaned();
}
