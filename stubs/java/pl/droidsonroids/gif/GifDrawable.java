// Stand-in for pl.droidsonroids.gif.GifDrawable (the served android-gif-drawable needs its native
// decoder, which Robolectric cannot load). Frames are drawn by android.graphics.Movie; where the
// platform cannot decode them, the first frame is drawn still. Like the real one it plays at once.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Bitmap firstFrame;
    private final Movie movie;
    private boolean running = true;
    private long startTime = SystemClock.uptimeMillis();
    private int position;

    public GifDrawable(Resources res, int id) throws IOException {
        this(readAll(res.openRawResource(id)));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Movie decoded;
        try {
            decoded = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            decoded = null;
        }
        movie = decoded != null && decoded.duration() > 0 && decoded.width() > 0 ? decoded : null;
        // Any image BitmapFactory can read is accepted and drawn still; the real GifDrawable
        // throws an IOException for data that is not a GIF.
        if (firstFrame == null && movie == null) {
            throw new IOException("Not a GIF image");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis() - position;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            position = movie == null ? 0 : (int) ((SystemClock.uptimeMillis() - startTime) % movie.duration());
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (movie == null) {
            canvas.drawBitmap(firstFrame, null, bounds, paint);
            return;
        }
        // The modulo makes playback loop forever, while the real GifDrawable stops after the loop
        // count stored in the GIF.
        movie.setTime(running ? (int) ((SystemClock.uptimeMillis() - startTime) % movie.duration()) : position);
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
