package com.belratra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

/**
 * Shared test code: as a rule, clears the app's stored preferences, starts the stand-in API server
 * and points the app at it, and stops it after the test; the host's media decoder under Robolectric
 * (ShadowMediaPlayer) is told that every data source is a playable clip of one minute; waitFor runs the main looper until a
 * condition holds (Retrofit answers arrive on it).
 */
public class StubServerRule extends ExternalResource {
    private StubApiServer server;

    @Override
    protected void before() throws Throwable {
        RuntimeEnvironment.getApplication().getSharedPreferences("ArtistPrefs", 0).edit().clear().commit();
        server = StubApiServer.start();
        System.setProperty("belratra.api.url", server.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @Override
    protected void after() {
        System.clearProperty("belratra.api.url");
        server.stop();
    }

    public StubApiServer server() {
        return server;
    }

    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
