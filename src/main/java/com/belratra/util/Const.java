/*
 * Shared constants and two mutable flags: server endpoint URLs, plain key strings such as
 * SELECTED_LANGUAGE (which AppUtil.setLanguage reads through Prefs), and the preferences file
 * name. Most endpoints are HOST followed by a path, and HOST is just HMG_HOST, so changing
 * HMG_HOST moves every prefixed endpoint at once. These are static final strings built from
 * constant expressions, so classes that use them take in the values when built, and a change here
 * needs those classes rebuilt too.
 */
package com.belratra.util;

public class Const {
    /**
     * Plain static fields shared across the app, false until something sets them; nothing in this
     * class changes them.
     */
    public static boolean isPopupClose;
    public static boolean isSwipe;
    public static final String HMG_HOST = "https://app-backend.example/web/api/";
    /**
     * Private alias from which every HOST-prefixed constant below is built.
     */
    private static final String HOST = HMG_HOST;
    public static final String HOME_API = HOST + "home";
    public static final String WEB_VIEW = HOST + "legaldetails";
    /**
     * Unlike the URLs around it, this value has no HOST prefix, and neither do LOGIN_ACCESS,
     * INTERESTITIAL_KEY and GOOGLE_ADS_KEY, so they are bare strings rather than full addresses.
     */
    public static final String APP_STATUS = "appstatus";
    public static final String VIDEO_LIKE_UNLIKE = HOST + "videolikedislike";
    public static final String Intro_SLIDER = HOST + "walkthrough\n";
    public static final String LIVE_TV_SLIDER = HOST + "sponsorslider";
    public static final String BANNER_SLIDER = HOST + "bannerslider";
    public static final String HOME_CAROUSAL = HOST + "homeslider";
    public static final String HOME_ITEMS = HOST + "homeitems";
    public static final String DRAWER_ITEMS = HOST + "menu";
    public static final String TOTAL_SHARED = HOST + "totalshared";
    public static final String MENU_ITEMS = HOST + "menuitems";
    private static final String APPEND = "";
    private static final String GEO_APPEND = "";
    public static final String LOGIN_ACCESS = "login";
    public static final String INTERESTITIAL_KEY = "android_interstitial";
    public static final String GOOGLE_ADS_KEY = "googleadskey";
    /**
     * The {category_id} segment is kept as literal text; this class fills nothing in.
     */
    public static final String HOME_GRID_CATEGORY_API = HOST + "audiosubcategories/{category_id}";
    public static final String REGISTER_USER = HOST + "signup";
    public static final String LOGIN_USER = HOST + "signin";
    public static final String GOOGLE_AD = HOST + "googleads";
    public static final String SKIP_USER = HOST + "skipuser";
    public static final String FORGOT_PASSWORD = HOST + "forgotpassword";
    public static final String CHANGE_PASSWORD = HOST + "changepassword";
    public static final String PROFILE = HOST + "profile";
    public static final String CATEGORY_ITEMS = HOST + "categoryitems";
    public static final String CATEGORY_ITEM_DETAILS = HOST + "categoryitemdetails";
    /**
     * Holds the same value as PROFILE_IMAGE below, so the two names are interchangeable wherever
     * they are compared.
     */
    public static final String SET_PROFILE_IMAGE = "profile_image";
    /**
     * GET_FAVORITES and FAVORITE_SONG are the same URL, as are MENU_ITEMS and MUSIC_SONGS, so
     * editing one name does not change the other.
     */
    public static final String GET_FAVORITES = HOST + "favourites";
    public static final String FAVORITE_SONG = HOST + "favourites";
    public static final String ADD_PLAYLIST_SONGS = HOST + "playlistsongs";
    public static final String MUSIC_SONGS = HOST + "menuitems";
    public static final String GET_INSTAGRAM = HOST + "instagramlink";
    public static final String FAV_VIDEOS = HOST + "favouritevideos";
    public static final String PLAYLIST = HOST + "playlist";
    public static final String SOCIAL_MEDIA = HOST + "socialmedia";
    public static final String GALLERY = HOST + "gallery";
    public static final String LOGOUT = HOST + "signout";
    public static final String GET_SEARCH = HOST + "search";
    public static final String CALL_SONG_PLAY = HOST + "playcount";
    public static final String SONG_LIKE = HOST + "likes";
    public static final String BOOKINGS = HOST + "booking";
    public static final String BIOGRAPHY = HOST + "biography";
    public static final String SHARE_MY_APP = HOST + "sharemyapp";
    public static final String GET_NOTIFICATIONS = HOST + "notifications";
    public static final String GET_HEADER_MENU_STATUS = HOST + "menustatus";
    public static final String SUPPORT = HOST + "support";
    public static final String UPLOAD_PICTURE = HOST + "uploads";
    public static final String SUBSCIPTIONS = HOST + "subscriptions";
    /**
     * From here down, the values are short key strings with no HOST prefix, covering player state,
     * video state, menu state and user details.
     */
    public static final String ISAUTOPLAY = "isautoplay";
    public static final String NOW_PLAYING = "nowplaying";
    public static final String SHUFFLE = "shuffle";
    public static final String REPEAT = "repeat";
    public static final String TIME = "time";
    public static final String VIDEO_POSITION = "video_position";


    public static final String VIDEO_SEEKBAR_POSITION = "video_seekbar";
    public static final String VIDEO_TYPE = "video_type";
    public static final String VIDEO_IMAGE ="video_image" ;
    public static final String VIDEO_URL ="video_url" ;
    public static final String VIDEO_YOUTUBE_URL = "video_youtube_url" ;
    public static final String VIDEO_URL_TYPE ="video_url_type" ;
    public static final String MENU_RADIO_ID ="menu_radio_id" ;
    public static final String MENU_LIVE_TV_ID ="menu_live_tv_id" ;
    public static final String MENU_LIVE_TV_STATUS ="menu_live_tv_status" ;
    public static final String MENU_RADIO_STATUS ="menu_radio_status" ;
    public static final String MENU_VIDEO ="menu_video" ;
    public static final String KEEP_USER_LOGGED_IN = "keepUserLoggedIn";


    /**
     * AppUtil.setLanguage reads this key with a default of "en" and lower-cases what it gets.
     */
    public static final String SELECTED_LANGUAGE = "selected_language";
    public static final String TOKEN = "token";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String FCM_ID = "fcm_id";
    // User
    public static final String USER_ID = "user_id";
    public static final String EMAIL = "email";
    public static final String USER_FULL_NAME = "user_full_name";
    public static final String USER_NAME_EMAIL_CHECKED = "user_name_checked";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PASSWORD = "password";
    public static final String USER_NAME = "user_name";
    public static final String INSTAGRAM_PATH = "instagram_path";
    // Prefs Filename
    public static final String PREFS_FILENAME = "AppPrefs";
}
