/*
 * Stand-in for the app's API server (https://music-service.example/web/api/...), which is not part
 * of this project. Tests start it in-process on 127.0.0.1 and point the app at it with the system
 * property belratra.api.url. It keeps users, tokens, likes, shares, favourites and playlists in memory per instance and
 * builds every answer from the catalogue (classpath /catalogue.json, i.e. stubs/server/catalogue.json)
 * and that state. Like the real server it answers HTTP 200 and puts the outcome in the
 * body's "status" (200 ok, 400/404/409 refused, 401 unknown token) with a "message", except for a
 * request that a test made fail with failOnce (HTTP 500, no body). It also
 * serves the catalogue's media paths (/media/...) as tiny generated files.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubApiServer {
    private static final String API = "/web/api/";
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject catalogue;
    private final Map<String, JsonObject> usersByEmail = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    /** "video:ID" or "song:ID" -> ids of the users who like it. */
    private final Map<String, Set<Integer>> likes = new HashMap<>();
    /** Song id -> the user id of each share, in order. */
    private final Map<String, List<Integer>> shares = new HashMap<>();
    private int nextUserId = 1;
    /** User id -> ids of the user's favourite songs, oldest first. */
    private final Map<Integer, Set<String>> favourites = new HashMap<>();
    /** User id -> the user's playlists: playlist_id, playlist_name and "songs", an array of song ids. */
    private final Map<Integer, List<JsonObject>> playlists = new HashMap<>();
    private int nextPlaylistId = 1;
    /** Uploaded files by their media path, and the support form's messages. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final List<JsonObject> supportMessages = new ArrayList<>();
    /** "endpoint page" of each request that is to fail once (failOnce). */
    private final Set<String> failures = new HashSet<>();

    private StubApiServer(HttpServer http, JsonObject catalogue) {
        this.http = http;
        this.catalogue = catalogue;
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            addUser(user.getAsJsonObject().deepCopy());
        }
    }

    public static StubApiServer start() throws IOException {
        JsonObject catalogue;
        try (InputStream in = StubApiServer.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json is not on the classpath");
            }
            catalogue = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        StubApiServer server = new StubApiServer(http, catalogue);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The next request to the endpoint (e.g. "search") for that page (1 for an unpaged one) gets HTTP 500 and no body. */
    public synchronized void failOnce(String endpoint, int page) {
        failures.add(endpoint + " " + page);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith("/media/")) {
                serveMedia(exchange, path.trim());
                return;
            }
            if (!path.startsWith(API)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            // The app's walkthrough path ends in a newline (%0A); trim() accepts it with or without.
            String[] name = path.substring(API.length()).trim().split("/");
            if (name[0].equals("uploads")) {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(upload(exchange)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = readBody(exchange);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (name.length > 1) {
                query.put("path_id", name[1]); // e.g. audiosubcategories/{category_id}
            }
            if (failures.remove(name[0] + " " + query.getOrDefault("page", "1"))) {
                send(exchange, 500, "text/plain", new byte[0]);
                return;
            }
            JsonObject reply = dispatch(name[0], body, query);
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject dispatch(String name, JsonObject body, Map<String, String> query) {
        switch (name) {
            case "walkthrough":
                return ok("Slides", "app_data", withMedia(catalogue.getAsJsonArray("slides")));
            case "signin":
                return signIn(body);
            case "signup":
                return signUp(body);
            case "skipuser":
                return skipUser();
            case "forgotpassword":
                return forgotPassword(body);
            case "legaldetails":
                return ok("Legal details", "privacy_policy", catalogue.get("privacy_policy"));
            case "menustatus":
                return menuStatus();
            case "googleads":
                return ok("Google ads", "google_ads_key", catalogue.get("google_ads_key"));
            case "home":
                return home(query);
            case "bannerslider":
                return ok("Banners", "data", withMedia(catalogue.getAsJsonArray("banners")));
            case "sponsorslider":
                return ok("Sponsors", "data", withMedia(catalogue.getAsJsonArray("sponsors")));
            case "menuitems":
                return menuItems(body, query);
            case "videolikedislike":
                return videoLike(body);
            case "socialmedia":
                return ok("Social media", "facebook", social("facebook"), "instagram", social("instagram"), "twitter", social("twitter"),
                        "youtube", social("youtube"));
            case "notifications":
                return ok("Notifications", "data", catalogue.getAsJsonArray("notifications"));
            case "categoryitems":
                return categoryItems(body, query);
            case "audiosubcategories":
                return subCategories(query);
            case "categoryitemdetails":
                return songDetails(body);
            case "likes":
                return songLike(body);
            case "totalshared":
                return songShared(body);
            case "search":
                return search(body, query);
            case "favourites":
                return favourites(body, query);
            case "playlist":
                return playlist(body, query);
            case "playlistsongs":
                return playlistSongs(body, query);
            case "favouritevideos":
                return favouriteVideos(body, query);
            case "instagramlink":
                return signedIn(body) == null ? expired() : ok("Instagram", "link", catalogue.get("instagram_link"));
            case "support":
                return support(body);
            case "profile":
                return profile(body, query.getOrDefault("type", ""));
            case "changepassword":
                return changePassword(body);
            case "signout":
                return usersByToken.remove(text(body, "token")) == null ? expired() : ok("Signed out successfully.");
            default:
                return reply(404, "Unknown endpoint: " + name);
        }
    }

    private JsonObject signIn(JsonObject body) {
        JsonObject user = usersByEmail.get(text(body, "email").toLowerCase());
        if (user == null || !text(user, "password").equals(text(body, "password"))) {
            return reply(400, "Invalid email or password.");
        }
        String token = newToken(user);
        return ok("Signed in successfully.", "token", token, "user_id", user.get("user_id"), "name", user.get("name"),
                "username", user.get("username"), "email", user.get("email"), "phone", user.get("phone"),
                "profile_image", media(text(user, "profile_image")));
    }

    private JsonObject signUp(JsonObject body) {
        String email = text(body, "email");
        if (email.isEmpty() || text(body, "password").isEmpty()) {
            return reply(400, "Email and password are required.");
        }
        if (usersByEmail.containsKey(email.toLowerCase())) {
            return reply(409, "This email is already registered.");
        }
        JsonObject user = new JsonObject();
        for (String key : new String[]{"name", "username", "email", "password", "profile_image"}) {
            user.addProperty(key, text(body, key));
        }
        user.addProperty("phone", text(body, "phone_number"));
        addUser(user);
        return reply(200, "Registration successful. Please sign in.");
    }

    private JsonObject skipUser() {
        JsonObject guest = new JsonObject();
        guest.addProperty("guest", true);
        addUser(guest);
        return ok("Continuing as guest.", "token", newToken(guest), "user_id", guest.get("user_id"));
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = text(body, "email");
        if (!usersByEmail.containsKey(email.toLowerCase())) {
            return reply(404, "No account is registered with " + email + ".");
        }
        return reply(200, "A link to reset your password has been sent to <b>" + email + "</b>.");
    }

    private JsonObject menuStatus() {
        JsonObject reply = ok("Menu status");
        for (JsonElement element : catalogue.getAsJsonArray("menus")) {
            JsonObject menu = element.getAsJsonObject();
            reply.add(text(menu, "kind") + "_id", menu.get("id"));
            reply.add(text(menu, "kind") + "_status", menu.get("enabled"));
        }
        return reply;
    }

    /** Sections in catalogue order: a category row lists the sub-categories, a music row the songs. */
    private JsonObject home(Map<String, String> query) {
        int limit = intParam(query, "limit", Integer.MAX_VALUE);
        JsonArray sections = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("home")) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            String categoryId = text(section, "category_id");
            JsonArray assets = new JsonArray();
            if (text(section, "type").equals("TracksCategory")) {
                for (JsonObject category : filter("categories", "parent_id", categoryId)) {
                    assets.add(categoryJson(category));
                }
            } else if (text(section, "type").equals("Music")) {
                for (JsonObject song : filter("songs", "category_id", categoryId)) {
                    assets.add(songJson(song, null));
                }
            }
            section.add("assets", page(assets, limit, 1));
            sections.add(section);
        }
        return ok("Home", "data", sections, "banners", withMedia(catalogue.getAsJsonArray("banners")));
    }

    /**
     * A menu's items: with a menu_type ending in "Category" its top categories, else its songs
     * (music, radio) or videos (video, live TV), paged by limit/page.
     */
    private JsonObject menuItems(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        String menuId = query.getOrDefault("menu_id", "");
        JsonObject menu = find("menus", menuId);
        if (menu == null) {
            return reply(404, "This menu is not available.");
        }
        JsonArray items = new JsonArray();
        String kind = text(menu, "kind");
        if (query.getOrDefault("menu_type", "").toLowerCase().endsWith("category")) {
            for (JsonObject category : filter("categories", "menu_id", menuId)) {
                if (!category.has("parent_id")) {
                    items.add(categoryJson(category));
                }
            }
        } else if (kind.equals("music") || kind.equals("radio")) {
            for (JsonObject song : filter("songs", "menu_id", menuId)) {
                items.add(songJson(song, user));
            }
        } else {
            for (JsonObject video : filter("videos", "menu_id", menuId)) {
                items.add(videoJson(video, user));
            }
        }
        return paged("Menu items", items, query);
    }

    private JsonObject videoLike(JsonObject body) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        String videoId = text(body, "videos_id");
        JsonObject video = find("videos", videoId);
        if (video == null) {
            return reply(404, "This video is not available.");
        }
        Set<Integer> likers = likes.computeIfAbsent("video:" + videoId, key -> new HashSet<>());
        int userId = user.get("user_id").getAsInt();
        boolean liked = likers.add(userId);
        if (!liked) {
            likers.remove(userId);
        }
        return ok(liked ? "Video liked." : "Video unliked.", "videos_like_count", likeCount(video, "video:" + videoId),
                "videos_like_status", liked);
    }

    /** A category's songs (category_for "Tracks") or videos, paged by limit/page. */
    private JsonObject categoryItems(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        String categoryId = query.getOrDefault("category_id", "");
        if (find("categories", categoryId) == null) {
            return reply(404, "This category is not available.");
        }
        JsonArray items = new JsonArray();
        boolean songs = query.getOrDefault("category_for", "").equals("Tracks");
        for (JsonObject item : filter(songs ? "songs" : "videos", "category_id", categoryId)) {
            items.add(songs ? songJson(item, user) : videoJson(item, user));
        }
        return paged("Category items", items, query);
    }

    /** The sub-categories of the category named in the path, paged by limit/page. */
    private JsonObject subCategories(Map<String, String> query) {
        JsonArray items = new JsonArray();
        for (JsonObject category : filter("categories", "parent_id", query.getOrDefault("path_id", ""))) {
            items.add(categoryJson(category));
        }
        return paged("Sub-categories", items, query);
    }

    /** One song with the user's like and share state. */
    private JsonObject songDetails(JsonObject body) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        JsonObject song = find("songs", text(body, "song_id"));
        if (song == null) {
            return reply(404, "This song is not available.");
        }
        JsonArray data = new JsonArray();
        data.add(withShares(songJson(song, user), user));
        return ok("Song details", "data", data);
    }

    /** Likes the song for the user, or takes a like back. */
    private JsonObject songLike(JsonObject body) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        String songId = text(body, "song_id");
        JsonObject song = find("songs", songId);
        if (song == null) {
            return reply(404, "This song is not available.");
        }
        Set<Integer> likers = likes.computeIfAbsent("song:" + songId, key -> new HashSet<>());
        int userId = user.get("user_id").getAsInt();
        boolean liked = likers.add(userId);
        if (!liked) {
            likers.remove(userId);
        }
        return ok(liked ? "Song liked." : "Song unliked.", "likes_count", likeCount(song, "song:" + songId), "likes_status", liked);
    }

    /** Counts one share of the song by the user. */
    private JsonObject songShared(JsonObject body) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        String songId = text(body, "song_id");
        if (find("songs", songId) == null) {
            return reply(404, "This song is not available.");
        }
        shares.computeIfAbsent(songId, key -> new ArrayList<>()).add(user.get("user_id").getAsInt());
        JsonObject reply = ok("Thanks for sharing.", "song_id", songId);
        return withShares(reply, user);
    }

    /** Music songs whose name or artist holds the "search" text (ignoring case), paged by limit/page. */
    private JsonObject search(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        String words = text(body, "search").trim().toLowerCase();
        JsonArray items = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("songs")) {
            JsonObject song = element.getAsJsonObject();
            JsonObject menu = find("menus", text(song, "menu_id"));
            if (!words.isEmpty() && menu != null && text(menu, "kind").equals("music")
                    && (text(song, "name") + "\n" + text(song, "artist")).toLowerCase().contains(words)) {
                items.add(songJson(song, user));
            }
        }
        return paged(items.size() == 0 ? "No songs match \"" + words + "\"." : "Search results", items, query);
    }

    /** Adds total_shared (every share of the song) and total_shared_status (the user shared it). */
    private JsonObject withShares(JsonObject json, JsonObject user) {
        List<Integer> sharers = shares.getOrDefault(text(json, "song_id"), new ArrayList<>());
        json.addProperty("total_shared", String.valueOf(sharers.size()));
        json.addProperty("total_shared_status", sharers.contains(user.get("user_id").getAsInt()));
        return json;
    }

    /** A 200 reply with the requested page of the items and the last page number. */
    private static JsonObject paged(String message, JsonArray items, Map<String, String> query) {
        int limit = Math.max(1, intParam(query, "limit", Math.max(1, items.size())));
        int lastPage = Math.max(1, (items.size() + limit - 1) / limit);
        return ok(message, "data", page(items, limit, intParam(query, "page", 1)), "last_page", lastPage);
    }

    /** Favourite songs of the user behind the token: type AddRemoveFavourites toggles one, FavouritesSongsList pages them. */
    private JsonObject favourites(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        Set<String> songIds = favourites.computeIfAbsent(user.get("user_id").getAsInt(), key -> new LinkedHashSet<>());
        switch (query.getOrDefault("type", "")) {
            case "AddRemoveFavourites":
                String songId = text(body, "song_id");
                JsonObject song = find("songs", songId);
                if (song == null) {
                    return reply(404, "This song is not available.");
                }
                boolean added = songIds.add(songId);
                if (!added) {
                    songIds.remove(songId);
                }
                return ok(text(song, "name") + (added ? " added to your favourites." : " removed from your favourites."),
                        "favourites_status", added, "favourites_count", favouritesCount(songId));
            case "FavouritesSongsList":
                return songPage("Favourite songs", songIds, user, query);
            default:
                return reply(404, "Unknown type: " + query.get("type"));
        }
    }

    /** The user's playlists: type PlaylistAdd creates one, PlaylistList lists them, PlaylistRemove deletes one. */
    private JsonObject playlist(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        List<JsonObject> own = playlists.computeIfAbsent(user.get("user_id").getAsInt(), key -> new ArrayList<>());
        switch (query.getOrDefault("type", "")) {
            case "PlaylistAdd":
                String name = text(body, "playlist_name").trim();
                if (name.isEmpty()) {
                    return reply(400, "Please enter a playlist name.");
                }
                JsonObject created = new JsonObject();
                created.addProperty("playlist_id", String.valueOf(nextPlaylistId++));
                created.addProperty("playlist_name", name);
                created.add("songs", new JsonArray());
                own.add(created);
                return ok("Playlist created.", "playlist_id", text(created, "playlist_id"));
            case "PlaylistList":
                JsonArray data = new JsonArray();
                for (JsonObject list : own) {
                    JsonObject item = list.deepCopy();
                    item.remove("songs");
                    data.add(item);
                }
                return ok(own.isEmpty() ? "You have no playlists yet." : "Playlists", "data", data);
            case "PlaylistRemove":
                JsonObject removed = ownPlaylist(own, text(body, "playlist_id"));
                if (removed == null) {
                    return reply(404, "This playlist is not available.");
                }
                own.remove(removed);
                return ok("Playlist deleted.", "playlist_id", text(removed, "playlist_id"));
            default:
                return reply(404, "Unknown type: " + query.get("type"));
        }
    }

    /** Songs of one of the user's playlists: type PlaylistSongsAdd, PlaylistSongsRemove, PlaylistSongsList (paged). */
    private JsonObject playlistSongs(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        JsonObject list = ownPlaylist(playlists.getOrDefault(user.get("user_id").getAsInt(), new ArrayList<>()), text(body, "playlist_id"));
        if (list == null) {
            return reply(404, "This playlist is not available.");
        }
        JsonArray songs = list.getAsJsonArray("songs");
        JsonPrimitive songId = new JsonPrimitive(text(body, "song_id"));
        JsonObject song = find("songs", songId.getAsString());
        String songName = song == null ? "" : text(song, "name");
        switch (query.getOrDefault("type", "")) {
            case "PlaylistSongsAdd":
                if (song == null) {
                    return reply(404, "This song is not available.");
                }
                if (songs.contains(songId)) {
                    return reply(409, songName + " is already in " + text(list, "playlist_name") + ".");
                }
                songs.add(songId);
                return ok(songName + " added to " + text(list, "playlist_name") + ".");
            case "PlaylistSongsRemove":
                if (!songs.remove(songId)) {
                    return reply(404, "This song is not in " + text(list, "playlist_name") + ".");
                }
                return ok(songName + " removed from " + text(list, "playlist_name") + ".");
            case "PlaylistSongsList":
                Set<String> ids = new LinkedHashSet<>();
                songs.forEach(id -> ids.add(id.getAsString()));
                return songPage(text(list, "playlist_name"), ids, user, query);
            default:
                return reply(404, "Unknown type: " + query.get("type"));
        }
    }

    /** How many users have the song among their favourites. */
    private int favouritesCount(String songId) {
        int count = 0;
        for (Set<String> ids : favourites.values()) {
            count += ids.contains(songId) ? 1 : 0;
        }
        return count;
    }

    /** How many of the given playlists hold the song. */
    private static int holding(List<JsonObject> lists, String songId) {
        int count = 0;
        for (JsonObject list : lists) {
            count += list.getAsJsonArray("songs").contains(new JsonPrimitive(songId)) ? 1 : 0;
        }
        return count;
    }

    private static JsonObject ownPlaylist(List<JsonObject> own, String playlistId) {
        for (JsonObject list : own) {
            if (text(list, "playlist_id").equals(playlistId)) {
                return list;
            }
        }
        return null;
    }

    /** One page (limit/page) of the given songs, and last_page. */
    private JsonObject songPage(String message, Set<String> songIds, JsonObject user, Map<String, String> query) {
        JsonArray items = new JsonArray();
        for (String id : songIds) {
            items.add(songJson(find("songs", id), user));
        }
        return paged(message, items, query);
    }

    /**
     * The user's favourite videos (the catalogue user's "favourite_videos" to begin with): type
     * AddRemoveFavouriteVideos adds videos_id or, when it is there, removes it; any other type lists
     * them, paged by limit/page.
     */
    private JsonObject favouriteVideos(JsonObject body, Map<String, String> query) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        if (!user.has("favourite_videos")) {
            user.add("favourite_videos", new JsonArray());
        }
        JsonArray videoIds = user.getAsJsonArray("favourite_videos");
        if (query.getOrDefault("type", "").equals("AddRemoveFavouriteVideos")) {
            JsonPrimitive videoId = new JsonPrimitive(text(body, "videos_id"));
            if (find("videos", videoId.getAsString()) == null) {
                return reply(404, "This video is not available.");
            }
            boolean removed = videoIds.remove(videoId);
            if (!removed) {
                videoIds.add(videoId);
            }
            return reply(200, removed ? "Video removed from your favourites." : "Video added to your favourites.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement id : videoIds) {
            items.add(videoJson(find("videos", id.getAsString()), user));
        }
        return paged("Favourite videos", items, query);
    }

    /** The catalogue this server answers from; a test may change it (e.g. empty a list) before the app asks. */
    public JsonObject catalogue() {
        return catalogue;
    }

    private JsonObject signedIn(JsonObject body) {
        return usersByToken.get(text(body, "token"));
    }

    private static JsonObject expired() {
        return reply(401, "Your session has expired. Please sign in again.");
    }

    /** Keeps a support message when every field is filled in. */
    private JsonObject support(JsonObject body) {
        if (signedIn(body) == null) {
            return expired();
        }
        for (String key : new String[]{"name", "email", "phone_number", "comment"}) {
            if (text(body, key).isEmpty()) {
                return reply(400, "Please fill in every field.");
            }
        }
        supportMessages.add(body);
        return ok("Thank you, " + text(body, "name") + ". Your message has been sent to our support team.");
    }

    /** GetProfile answers the user's profile; UpdateProfile first changes the fields the body names. */
    private JsonObject profile(JsonObject body, String type) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        if (type.equals("UpdateProfile")) {
            String email = text(body, "email");
            if (!email.isEmpty() && usersByEmail.containsKey(email.toLowerCase()) && usersByEmail.get(email.toLowerCase()) != user) {
                return reply(409, "This email is already registered.");
            }
            for (String[] keys : new String[][]{{"name", "name"}, {"username", "username"}, {"email", "email"},
                    {"phone_number", "phone"}, {"profile_image", "profile_image"}}) {
                if (body.has(keys[0])) {
                    user.add(keys[1], body.get(keys[0]));
                }
            }
            if (!email.isEmpty()) {
                usersByEmail.values().remove(user);
                usersByEmail.put(email.toLowerCase(), user);
            }
        } else if (!type.equals("GetProfile")) {
            return reply(400, "Unknown profile type: " + type);
        }
        return ok(type.equals("GetProfile") ? "Profile" : "Profile updated successfully.", "name", text(user, "name"),
                "username", text(user, "username"), "email", text(user, "email"), "phone", text(user, "phone"),
                "profile_image", media(text(user, "profile_image")));
    }

    private JsonObject changePassword(JsonObject body) {
        JsonObject user = signedIn(body);
        if (user == null) {
            return expired();
        }
        if (!text(user, "password").equals(text(body, "old_password"))) {
            return reply(400, "Your current password is incorrect.");
        }
        if (text(body, "new_password").isEmpty()) {
            return reply(400, "Please enter a new password.");
        }
        user.addProperty("password", text(body, "new_password"));
        return ok("Your password has been changed.");
    }

    /** A multipart upload: keeps the first part that carries a file and answers its media URL. */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null || !type.contains("boundary=") ? "" : "--" + type.substring(type.indexOf("boundary=") + 9);
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : boundary.isEmpty() ? new String[0] : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split);
            Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(headers);
            if (file.find()) {
                Matcher mime = Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
                String path = "/media/uploads/" + UUID.randomUUID() + (file.group(1) == null ? "" : file.group(1));
                uploads.put(path, part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                uploadTypes.put(path, mime.find() ? mime.group(1) : "application/octet-stream");
                return ok("Image uploaded.", "image", baseUrl() + path);
            }
        }
        return reply(400, "No file was uploaded.");
    }

    private JsonElement social(String network) {
        return catalogue.getAsJsonObject("social").get(network);
    }

    private JsonObject categoryJson(JsonObject category) {
        JsonObject json = new JsonObject();
        json.add("menu_id", category.get("menu_id"));
        json.add("category_id", category.get("id"));
        json.add("category_name", category.get("name"));
        json.add("category_image", media(text(category, "image")));
        json.add("category_for", category.get("for"));
        JsonObject parent = find("categories", text(category, "parent_id"));
        if (parent != null) {
            json.add("parent_category_name", parent.get("name"));
        }
        return json;
    }

    private JsonObject songJson(JsonObject song, JsonObject user) {
        String id = text(song, "id");
        JsonObject json = new JsonObject();
        json.addProperty("song_id", id);
        json.add("menu_id", song.get("menu_id"));
        json.add("song_name", song.get("name"));
        json.add("song_artist", song.get("artist"));
        json.add("song_image", media(text(song, "image")));
        json.add("song", media(text(song, "file")));
        json.add("song_duration", song.get("duration"));
        json.add("type", song.get("type"));
        json.addProperty("likes_count", likeCount(song, "song:" + id));
        json.addProperty("likes_status", user != null && likes.getOrDefault("song:" + id, new HashSet<>())
                .contains(user.get("user_id").getAsInt()));
        json.addProperty("favourites_status", user != null && favourites.getOrDefault(user.get("user_id").getAsInt(), new HashSet<>())
                .contains(id));
        json.addProperty("favourites_count", favouritesCount(id));
        int inPlaylists = 0;
        for (List<JsonObject> own : playlists.values()) {
            inPlaylists += holding(own, id);
        }
        json.addProperty("playlist_status_count", inPlaylists);
        json.addProperty("playlist_status", user != null && holding(playlists.getOrDefault(user.get("user_id").getAsInt(), new ArrayList<>()), id) > 0);
        json.add("total_played", song.get("played"));
        return json;
    }

    private JsonObject videoJson(JsonObject video, JsonObject user) {
        String id = text(video, "id");
        JsonObject json = new JsonObject();
        json.add("menu_id", video.get("menu_id"));
        json.add("category_id", video.get("category_id"));
        json.addProperty("videos_id", id);
        json.add("videos_name", video.get("name"));
        json.add("videos_image", media(text(video, "image")));
        json.add("videos_link", media(text(video, "link")));
        json.add("date", video.get("date"));
        json.add("url_type", video.get("url_type"));
        json.addProperty("video_like_count", likeCount(video, "video:" + id));
        json.addProperty("video_like_status", likes.getOrDefault("video:" + id, new HashSet<>())
                .contains(user.get("user_id").getAsInt()));
        return json;
    }

    /** The catalogue's own like count plus this server's likers. */
    private String likeCount(JsonObject item, String key) {
        return String.valueOf(item.get("likes").getAsInt() + likes.getOrDefault(key, new HashSet<>()).size());
    }

    private JsonObject find(String list, String id) {
        List<JsonObject> found = filter(list, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> filter(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (!value.isEmpty() && text(item, key).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonArray page(JsonArray items, int limit, int page) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < items.size() && i < page * limit; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /** Copies of the items with every "image" path turned into a URL on this server. */
    private JsonArray withMedia(JsonArray items) {
        JsonArray result = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.add("image", media(text(item, "image")));
            result.add(item);
        }
        return result;
    }

    private JsonElement media(String path) {
        return new JsonPrimitive(path.startsWith("/") ? baseUrl() + path : path);
    }

    private void addUser(JsonObject user) {
        user.addProperty("user_id", nextUserId++);
        if (user.has("email")) {
            usersByEmail.put(text(user, "email").toLowerCase(), user);
        }
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return token;
    }

    /** Media: .png a small solid picture, .wav a second of silence, .m3u8 an empty finished HLS playlist. */
    private void serveMedia(HttpExchange exchange, String path) throws IOException {
        if (uploads.containsKey(path)) {
            send(exchange, 200, uploadTypes.get(path), uploads.get(path));
        } else if (path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int colour = 0x204060 + (path.hashCode() & 0x7f7f7f);
            for (int i = 0; i < 16 * 16; i++) {
                image.setRGB(i % 16, i / 16, colour);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (path.endsWith(".wav")) {
            send(exchange, 200, "audio/wav", silentWav(8000));
        } else if (path.endsWith(".m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-ENDLIST\n";
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** One second of 8-bit mono PCM silence at the given rate. */
    private static byte[] silentWav(int rate) {
        ByteBuffer wav = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            return new JsonObject();
        }
        return GSON.fromJson(text, JsonObject.class);
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static int intParam(Map<String, String> query, String key, int fallback) {
        try {
            return Integer.parseInt(query.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A reply with the given status and message, plus key/value pairs (values turned into JSON by Gson). */
    private static JsonObject reply(int status, String message, Object... pairs) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        for (int i = 0; i < pairs.length; i += 2) {
            json.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return json;
    }

    private static JsonObject ok(String message, Object... pairs) {
        return reply(200, message, pairs);
    }
}
