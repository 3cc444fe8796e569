/*
 * Declares the Retrofit contract for the backend, where each method stands for one HTTP request
 * and its parsed reply type. APIUtils turns the interface into a working implementation through
 * RetrofitClient.getClient().create. Each annotation holds a full absolute URL, and Retrofit uses
 * such a URL in place of any base URL the client has. A method returns a Call, and nothing is sent
 * until the caller executes or enqueues it. A Call runs only once, so a retry needs clone().
 * Several paths back more than one method, each with its own reply type and query set.
 */
package com.belratra.data.remote;

import com.belratra.data.models.BannerSlider;
import com.belratra.data.models.Home;
import com.belratra.data.models.HomeGridCategory;
import com.belratra.data.models.HomeListingMusic;
import com.belratra.data.models.WebView.WebViewResponse;
import com.belratra.data.models.adView.ADView;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.models.drawer_items.DrawerItemsResponse;
import com.belratra.data.models.home.HomeItemsResponse;
import com.belratra.data.models.instagram.InstagramResponse;
import com.belratra.data.models.intro_slider.IntroSliderResponse;
import com.belratra.data.models.live_tv.LikeUnlikeResponse;
import com.belratra.data.models.live_tv.LiveTvResponse;
import com.belratra.data.models.music.AddPlaylistResponse;
import com.belratra.data.models.music.AddPlaylistSongsResponse;
import com.belratra.data.models.music.ExistingPlaylistResponse;
import com.belratra.data.models.music.FavSongResponse;
import com.belratra.data.models.music.LikeDislikeSongResponse;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.models.music.SongPlayResponse;
import com.belratra.data.models.music.TotalSharedResponse;
import com.belratra.data.models.notifications.NotificationsResponse;
import com.belratra.data.models.share_my_app.ShareMyAppResponse;
import com.belratra.data.models.social_media.SocialMediaResponse;
import com.belratra.data.models.support.SupportResponse;
import com.belratra.data.models.user.LoginUserResponse;
import com.belratra.data.models.user.ProfileResponse;
import com.belratra.data.models.user.SkipUserResponse;
import com.belratra.data.models.user.UploadImageResponse;
import com.belratra.data.models.video.FavVideosResponse;
import com.belratra.data.models.video.MenuItemsResponse;
import com.belratra.data.models.video.MenuStatusResponse;
import com.belratra.data.models.video.VideoDetailsResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Place all you api end points here to call their webservice
 */
public interface APIService {

    /**
     * The RequestBody goes out unchanged, with no converter, so the caller picks its media type
     * and encoding; the reply is parsed into LoginUserResponse by the client's converter.
     */
    @POST("https://music-service.example/web/api/signin")
    Call<LoginUserResponse> user_login(@Body RequestBody body);

    @GET("https://music-service.example/web/api/walkthrough\n")
    Call<IntroSliderResponse> getIntroSlider();


    /**
     * The reply is the shared CommonResponse, the same type used by change_password,
     * forgot_password, call_bookings, call_subscriptions and call_logout.
     */
    @POST("https://music-service.example/web/api/signup")
    Call<CommonResponse> user_registering(@Body RequestBody body);

    /**
     * Sends the caller's body as the POST payload and parses the reply as BannerSlider.
     */
    @POST("https://music-service.example/web/api/bannerslider")
    Call<BannerSlider> getBannerSlider(@Body RequestBody body);

    @POST("https://music-service.example/web/api/changepassword")
    Call<CommonResponse> change_password(@Body RequestBody body);

    @POST("https://music-service.example/web/api/forgotpassword")
    Call<CommonResponse> forgot_password(@Body RequestBody body);

    /**
     * Like sign-in, this posts a caller-built body, but its reply is parsed as SkipUserResponse.
     */
    @POST("https://music-service.example/web/api/skipuser")
    Call<SkipUserResponse> skip_user(@Body RequestBody body);

    @POST("https://music-service.example/web/api/homeitems")
    Call<HomeItemsResponse> get_home_items(@Body RequestBody body);

    /**
     * The menuitems path backs four methods with three reply types, so the server's reply must fit
     * the type of the method chosen. The limit and page values are int, so they are always sent.
     * For example, limit 10 and page 2 append limit=10&page=2 after menu_id and menu_type. A null
     * String query value is left out of the URL by Retrofit.
     */
    @POST("https://music-service.example/web/api/menuitems")
    Call<HomeListingMusic> get_music(@Body RequestBody body, @Query("menu_id") String menu_id,
                                     @Query("menu_type") String menu_type,
                                     @Query("limit") int limit,
                                     @Query("page") int page);

    @POST("https://music-service.example/web/api/sponsorslider")
    Call<LiveTvResponse> get_live_tv_slider(@Body RequestBody body);

    /**
     * Same path as get_music, but with no limit or page in the query, and the reply is parsed as
     * MusicResponse.
     */
    @POST("https://music-service.example/web/api/menuitems")
    Call<MusicResponse> call_radio(@Body RequestBody body, @Query("menu_id") String menu_id,@Query("menu_type") String menu_type);

    /**
     * Java picks between this and the next overload by argument count. This form sends no paging
     * values at all.
     */
    @POST("https://music-service.example/web/api/menuitems")
    Call<MenuItemsResponse> call_menu_items(@Body RequestBody body, @Query("menu_id") String menu_id,
                                            @Query("menu_type") String menu_type);

    /**
     * The paged form of call_menu_items, where limit and page are always added to the query.
     */
    @POST("https://music-service.example/web/api/menuitems")
    Call<MenuItemsResponse> call_menu_items(@Body RequestBody body, @Query("menu_id") String menu_id,
                                            @Query("menu_type") String menu_type, @Query("limit") int limit, @Query("page") int page);

    /**
     * The categoryitems path backs three methods. This overload sends only menu_id, category_id
     * and category_for.
     */
    @POST("https://music-service.example/web/api/categoryitems")
    Call<MusicResponse> get_category_music(@Body RequestBody body, @Query("menu_id") String menu_id,
                                           @Query("category_id") String category_id,
                                           @Query("category_for") String category_for);

    /**
     * Adds limit and page to the query above, with the same MusicResponse reply.
     */
    @POST("https://music-service.example/web/api/categoryitems")
    Call<MusicResponse> get_category_music(@Body RequestBody body, @Query("menu_id") String menu_id,
                                           @Query("category_id") String category_id,
                                           @Query("category_for") String category_for,
                                           @Query("limit") int limit,
                                           @Query("page") int page);

    /**
     * Same query as the paged get_category_music, but the reply is parsed as MenuItemsResponse.
     */
    @POST("https://music-service.example/web/api/categoryitems")
    Call<MenuItemsResponse> get_category_videos(@Body RequestBody body, @Query("menu_id") String menu_id,
                                                @Query("category_id") String category_id,
                                                @Query("category_for") String category_for,
                                                @Query("limit") int limit,
                                                @Query("page") int page);

    /**
     * get_video_detail shares this path with a VideoDetailsResponse reply, so the type value and
     * body sent must yield a reply of the matching shape.
     */
    @POST("https://music-service.example/web/api/categoryitemdetails")
    Call<MusicResponse> get_now_playing(@Body RequestBody body, @Query("type") String type);

    /**
     * add_fav and get_fav share this path, and only get_fav sends paging values.
     */
    @POST("https://music-service.example/web/api/favourites")
    Call<FavSongResponse> add_fav(@Body RequestBody body, @Query("type") String type);

    @POST("https://music-service.example/web/api/favourites")
    Call<MusicResponse> get_fav(@Body RequestBody body, @Query("type") String type,
                                @Query("limit") int limit,
                                @Query("page") int page);

    /**
     * The favouritevideos path backs three methods with three reply types, all of them taking a
     * type query value.
     */
    @POST("https://music-service.example/web/api/favouritevideos")
    Call<FavVideosResponse> add_remove_fav_videos(@Body RequestBody body, @Query("type") String type);

    @POST("https://music-service.example/web/api/favouritevideos")
    Call<VideoDetailsResponse> get_fav_video_detail(@Body RequestBody body, @Query("type") String type);

    /**
     * The paged listing form of favouritevideos.
     */
    @POST("https://music-service.example/web/api/favouritevideos")
    Call<MenuItemsResponse> get_fav_videos(@Body RequestBody body, @Query("type") String type,
                                           @Query("limit") int limit,
                                           @Query("page") int page);

    /**
     * Shares the playlist path with get_playlist, parsed as AddPlaylistResponse.
     */
    @POST("https://music-service.example/web/api/playlist")
    Call<AddPlaylistResponse> create_playlist(@Body RequestBody body, @Query("type") String type);

    @POST("https://music-service.example/web/api/playlist")
    Call<ExistingPlaylistResponse> get_playlist(@Body RequestBody body, @Query("type") String type);

    /**
     * Paged read of playlist songs; add_song_playlist posts to the same path without paging.
     */
    @POST("https://music-service.example/web/api/playlistsongs")
    Call<MusicResponse> get_playlist_songs(@Body RequestBody body, @Query("type") String type, @Query("limit") int limit, @Query("page") int page);

    @POST("https://music-service.example/web/api/playlistsongs")
    Call<AddPlaylistSongsResponse> add_song_playlist(@Body RequestBody body, @Query("type") String type);

    /**
     * A GET with no body or query, so every request is identical.
     */
    @GET("https://music-service.example/web/api/menustatus")
    Call<MenuStatusResponse> get_menu_status();

    /**
     * Posts the caller's body and parses the reply as LikeDislikeSongResponse.
     */
    @POST("https://music-service.example/web/api/likes")
    Call<LikeDislikeSongResponse> call_like_dis_like(@Body RequestBody body);

    @POST("https://music-service.example/web/api/playcount")
    Call<SongPlayResponse> call_song_play(@Body RequestBody body);

    /**
     * Posts the caller's body and parses the reply as LikeUnlikeResponse.
     */
    @POST("https://music-service.example/web/api/videolikedislike")
    Call<LikeUnlikeResponse> call_like_unlike(@Body RequestBody body);

    @POST("https://music-service.example/web/api/categoryitemdetails")
    Call<VideoDetailsResponse> get_video_detail(@Body RequestBody body, @Query("type") String type);

    @POST("https://music-service.example/web/api/booking")
    Call<CommonResponse> call_bookings(@Body RequestBody body);

    @POST("https://music-service.example/web/api/subscriptions")
    Call<CommonResponse> call_subscriptions(@Body RequestBody body);

    @POST("https://music-service.example/web/api/signout")
    Call<CommonResponse> call_logout(@Body RequestBody body);

    @POST("https://music-service.example/web/api/support")
    Call<SupportResponse> call_support(@Body RequestBody body);

    @POST("https://music-service.example/web/api/sharemyapp")
    Call<ShareMyAppResponse> share_my_app(@Body RequestBody body);

    /**
     * Multipart is needed because the Part argument carries its own headers and form name, which a
     * plain body cannot carry. This is the only method here that sends form parts.
     */
    @Multipart
    @POST("https://music-service.example/web/api/uploads")
    Call<UploadImageResponse> upload_image(@Part MultipartBody.Part file);

    /**
     * Sends a type query value along with the body and parses the reply as ProfileResponse.
     */
    @POST("https://music-service.example/web/api/profile")
    Call<ProfileResponse> get_profile(@Body RequestBody body, @Query("type") String type);

    @POST("https://music-service.example/web/api/menu")
    Call<DrawerItemsResponse> get_drawer_items(@Body RequestBody body);

    @POST("https://music-service.example/web/api/socialmedia")
    Call<SocialMediaResponse> call_social_media(@Body RequestBody body);

    @POST("https://music-service.example/web/api/notifications")
    Call<NotificationsResponse> call_notifications(@Body RequestBody body);

    @POST("https://music-service.example/web/api/instagramlink")
    Call<InstagramResponse> get_instagram(@Body RequestBody body);

    @POST("https://music-service.example/web/api/totalshared")
    Call<TotalSharedResponse> get_total_shared(@Body RequestBody body);

    /**
     * A GET with no input, parsed as WebViewResponse.
     */
    @GET("https://music-service.example/web/api/legaldetails")
    Call<WebViewResponse> call_web_view();

    /**
     * Only limit is sent, so this call has no page offset.
     */
    @POST("https://music-service.example/web/api/home")
    Call<Home> getHomeData(@Body RequestBody body, @Query("limit") int limit);

    /**
     * Another GET with no input, parsed as ADView.
     */
    @GET("https://music-service.example/web/api/googleads")
    Call<ADView> getGoogleAd();



    /**
     * Search sends both limit and page, and its reply is parsed as MusicResponse.
     */
    @POST("https://music-service.example/web/api/search")
    Call<MusicResponse> get_search_result(@Body RequestBody body, @Query("limit") int limit,
                                          @Query("page") int page);

    /**
     * Retrofit puts the id, URL-encoded, in place of {category_id}. For example, id 7 with limit
     * 20 and page 1 requests the path ending audiosubcategories/7 with limit=20&page=1.
     */
    @POST("https://music-service.example/web/api/audiosubcategories/{category_id}")
    Call<HomeGridCategory> getViewallGridCategory(@Body RequestBody body,@Path("category_id") int id,
                                                  @Query("limit") int limit,
                                                  @Query("page") int page);

}
