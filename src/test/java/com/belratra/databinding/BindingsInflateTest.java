/*
 * A smoke test inflates every layout through its generated view binding, so it fails if a layout
 * lacks a view that bind() requires. For each field of R.layout it derives the binding class name,
 * skips the layout if no such class exists, then calls the static inflate into a detached
 * FrameLayout and checks for a root view.
 */
package com.belratra.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Every layout inflates through its binding class, so each view that bind() requires is present. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // setTheme runs before setup creates the activity, since AppCompat views need an AppCompat
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = "";
            for (String part : layout.getName().split("_")) {
                // Converts snake_case to PascalCase, e.g. item_video becomes ItemVideo, then
                // ItemVideoBinding below.
                name += Character.toUpperCase(part.charAt(0)) + part.substring(1);
            }
            Class<?> binding;
            try {
                binding = Class.forName("com.belratra.databinding." + name + "Binding");
            } catch (ClassNotFoundException libraryLayout) {
                // Layouts with no binding class here, such as library ones, are skipped and not
                // counted.
                continue;
            }
            ViewGroup parent = new FrameLayout(activity);
            ViewBinding result;
            try {
                Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                result = (ViewBinding) inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException mergeLayout) {
                // Merge-root layouts generate only the two-argument inflate, which attaches to the
                // parent.
                result = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
            }
            assertNotNull(name, result.getRoot());
            bound++;
        }
        // 55 is the number of layouts with a binding; adding or removing one changes it.
        assertEquals(55, bound);
    }
}
