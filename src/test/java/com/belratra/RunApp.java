package com.belratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belratra.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

/**
 * Starts the app under Robolectric against the stand-in API server and follows its own flow
 * (splash, intro slides, home), saving a PNG of each screen under target/screens/. Not a test:
 * run it with `mvn -B test -Dtest=RunApp` (the README's "Run the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class RunApp {
    /**
     * A relative path, so it resolves against the working directory Maven runs in.
     */
    private final File dir = new File("target/screens");

    @Test
    public void run() throws Exception {
        StubApiServer server = StubApiServer.start();
        // Set before the splash is built, so every request the app makes from the start goes to
        // the server.
        System.setProperty("belratra.api.url", server.baseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            save(splash, "1-splash");
            // Looper time only; next() still polls until the splash has started its follower.
            idle(Duration.ofSeconds(3));

            Activity intro = next(splash);
            ViewGroup slider = intro.findViewById(R.id.slider);
            // The slider may still be empty, or the intro may already be closing; either one ends
            // the wait.
            poll(() -> slider.getChildCount() > 0 || intro.isFinishing());
            // Each pass saves one slide, numbered from 1; the loop ends when a "next" tap makes
            // the intro finish.
            for (int slide = 1; !intro.isFinishing(); slide++) {
                settle();
                save(intro, "2-intro-" + slide);
                // The pager keeps neighbour pages attached, so the tap must go to the page
                // actually on screen.
                current(slider).findViewById(R.id.next_container).performClick();
                idle(Duration.ofSeconds(1));
            }

            Activity home = next(intro);
            ViewGroup rows = home.findViewById(R.id.rv_main);
            // Home counts as ready only once both the banner pager and a song row are present in
            // the main list.
            poll(() -> rows.findViewById(R.id.mPager) != null && rows.findViewById(R.id.recycler) != null);
            settle();
            save(home, "3-home");
        } finally {
            // In finally, so a timed-out wait still clears the property and stops the server.
            System.clearProperty("belratra.api.url");
            server.stop();
        }
    }

    /** Builds the activity the given one started last, from the intent it started it with. */
    private static Activity next(Activity from) throws Exception {
        // peek leaves the intent queued, and getNextStartedActivity below then takes it.
        poll(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Needs an explicit intent: with no component, getComponent() is null and this throws.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The ViewPager page now on screen. */
    private static View current(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, so the one on screen is the page whose left edge equals the
            // scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new IllegalStateException("no page on screen");
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Lets answers, image loads and layout arrive for a moment. */
    private static void settle() throws InterruptedException {
        // 25 rounds of 20 ms looper time plus 20 ms of real sleep, about half a second of each;
        // the sleep gives background threads time to post their work.
        for (int i = 0; i < 25; i++) {
            idle(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Idles the main looper while Retrofit answers arrive, until the condition holds. */
    private static void poll(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new IllegalStateException("timed out");
            // Each round moves looper time on by 50 ms but real time by only about 20 ms.
            idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the measured size, so it only works after setup() has laid the window out; a zero
        // width makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs' result is ignored because the directory may already exist.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
