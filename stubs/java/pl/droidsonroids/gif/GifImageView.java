// Stand-in for pl.droidsonroids.gif.GifImageView (the served android-gif-drawable needs its native
// decoder, which Robolectric cannot load): an ImageView that shows an android:src GIF resource as
// a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (src != 0 && !isInEditMode()) {
            TypedValue value = new TypedValue();
            getResources().getValue(src, value, true);
            // Only .gif files are tried; the real view also reads android:background.
            if (value.string != null && value.string.toString().toLowerCase().endsWith(".gif")) {
                try {
                    setImageDrawable(new GifDrawable(getResources(), src));
                } catch (IOException e) {
                    // Not decodable: the plain drawable ImageView loaded stays.
                }
            }
        }
    }
}
