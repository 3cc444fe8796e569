package com.belratra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belratra.playerManager.MediaController;
import com.belratra.playerManager.MusicPlayerService;
import com.belratra.playerManager.MusicPreference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

/**
 * Shared test code: as a rule, clears the app's stored preferences, starts the stand-in API server
 * and points the app at it, and stops it after the test; the host's media decoder under Robolectric
 * (ShadowMediaPlayer) is told that every data source is a playable clip of one minute, ready 0.1 s after prepareAsync; waitFor runs the main looper until a
 * condition holds (Retrofit answers arrive on it). startPlayerService does the system's part of the player's
 * startService; after the test the player is stopped and its song and service dropped. firebaseListeners counts
 * the value listeners registered with the in-memory Firebase database.
 */
public class StubServerRule extends ExternalResource {
    private StubApiServer server;
    private ServiceController<MusicPlayerService> playerService;

    @Override
    protected void before() throws Throwable {
        // commit() is synchronous, so the stored values are gone before the server starts or any
        // screen reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("ArtistPrefs", 0).edit().clear().commit();
        server = StubApiServer.start();
        System.setProperty("belratra.api.url", server.baseUrl());
        // Every source reports 60 000 ms of length and becomes prepared 100 ms after prepareAsync.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 100));
    }

    @Override
    protected void after() {
        // The player singleton and the static song outlive the test, so they are reset here for
        // the next test.
        System.clearProperty("belratra.api.url");
        server.stop();
        MediaController.getInstance().cleanupPlayer(false, true);
        MusicPreference.playingSongDetail = null;
        // Null unless the test called startPlayerService.
        if (playerService != null) playerService.destroy();
    }

    /** Creates and starts MusicPlayerService as the system does when the player has asked to start it. */
    public MusicPlayerService startPlayerService() {
        // This takes the queued intent off the list, so each call needs a separate start by the
        // player.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue("MusicPlayerService was not started", intent != null
                && intent.getComponent().getClassName().equals(MusicPlayerService.class.getName()));
        // Called straight away, before the main looper runs the player's pending work (as the system would).
        playerService = Robolectric.buildService(MusicPlayerService.class, intent);
        playerService.get().onCreate();
        // Flags 0 and start id 1, as for a first start.
        playerService.get().onStartCommand(intent, 0, 1);
        // Only now does the player's pending main-looper work run, and it finds the service
        // already running.
        shadowOf(Looper.getMainLooper()).idle();
        return playerService.get();
    }

    public StubApiServer server() {
        return server;
    }

    public static int firebaseListeners() {
        // Reads the database's private "listeners" field by reflection, so it depends on that name
        // and on the field being a List.
        return ReflectionHelpers.<List<?>>getField(FirebaseDatabase.getInstance(), "listeners").size();
    }

    public static void waitFor(BooleanSupplier condition) {
        // Five seconds of wall-clock time.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Fails as an assertion, so a timeout shows up as a test failure rather than an error.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt is turned into a
                // failure.
                throw new AssertionError(e);
            }
        }
    }
}
