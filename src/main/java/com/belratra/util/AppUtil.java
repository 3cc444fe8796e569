/*
 * Static helpers shared by the screens: opening a social profile in its app or a browser, checking
 * network state and runtime permissions, applying the saved language, showing styled snackbars and
 * a one-button dialog, placing fragments into R.id.frameContainer, and reading screen size and
 * density. setLanguage reads the SELECTED_LANGUAGE preference and returns the layout id it was
 * given, so show_Message passes its layout through it to apply the locale before inflating.
 * setLanguage, getDisplayWidth and getDisplayHeight cast their Context to Activity and throw
 * ClassCastException for any other Context. isConnected is the only instance method.
 */
package com.belratra.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.belratra.R;
import com.belratra.application.HMG;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AppUtil {
    private static final String TAG = "TAG --> " + AppUtil.class.getSimpleName();



    /**
     * Each supported appName picks an app link, a web URL and a package. The app link is used only
     * when that package is installed and enabled; otherwise the web URL opens in whatever handles
     * ACTION_VIEW. Matching is case-sensitive, an unlisted name returns without doing anything,
     * and a null appName throws NullPointerException from the string switch.
     */
    public static void openSocialPage(Context context, String appName, String pageName, String pageId) {
        String url = "";
        String app_url = "";
        String packageName = "";

        switch (appName) {
            case "Facebook":
                app_url = "fb://page/" + pageId;
                url = "https://www.facebook.com/" + pageName;
                packageName = "com.facebook.katana";
                break;
            case "Instagram":
                app_url = "http://instagram.com/_u/" + pageName;
                url = "http://instagram.com/" + pageName;
                packageName = "com.instagram.android";
                break;
            case "Twitter":
                app_url = "twitter://user?user_id=" + pageId;
                // With no page name, the web URL falls back to the id, so pageId 123 gives the
                // profile path /123.
                if (!pageName.equals("")) {
                    url = "https://twitter.com/" + pageName;
                } else {
                    url = "https://twitter.com/" + pageId;
                }
                packageName = "com.twitter.android";
                break;
            case "Youtube":
                app_url = "https://www.youtube.com/user/" + pageName;
                url = "https://www.youtube.com/user/" + pageName;
                packageName = "com.google.android.youtube";
                break;
        }

        if (packageName.equals(""))
            return;

        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch below turns that into opening the web URL.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null && packageInfo.packageName.equals(packageName)) {

                boolean enabled;
                // An installed but disabled app is treated like a missing one, so the web URL is
                // opened instead.
                enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;

                if (!app_url.equals("") && enabled) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
                    context.startActivity(intent);
                } else {
                    if (url.equals(""))
                        return;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }

            } else {
                if (url.equals(""))
                    return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            context.startActivity(intent);
            e.printStackTrace();
        }

    }

    /**
     * Decides from getActiveNetworkInfo; when there is no active network it logs and returns
     * false.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            Log.d(TAG, "no internet connection");
            return false;
        } else {
            if (info.isConnected()) {
                Log.d(TAG, "internet connection connected");
                return true;
            } else {
                Log.d(TAG, "internet connection available");
            }
            return true;
        }
    }

    /**
     * The stored code is lower-cased before the Locale is built, so a stored "EN" becomes "en",
     * and with nothing stored it is "en". Locale.setDefault changes the default for the whole
     * process, not just this Activity.
     */
    public static int setLanguage(Context context, int layoutId) {
        String lang = Prefs.getPrefInstance().getValue(context, Const.SELECTED_LANGUAGE, "en").toLowerCase();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        ((Activity) context).getBaseContext().getResources().updateConfiguration(config, ((Activity) context).getBaseContext().getResources().getDisplayMetrics());
        // Returning layoutId unchanged lets the call wrap an inflate argument, so the locale is in
        // place before the layout's strings are resolved.
        return layoutId;
    }


    /**
     * Returns false at the first permission not granted. An empty list, a null context or null
     * permissions all give true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The message is parsed as HTML, and LinkMovementMethod makes any links in it tappable. The
     * font is loaded from assets on every call, and the text may wrap to five lines.
     */
    @SuppressWarnings("deprecation")
    public static void show_Snackbar(Context mContext, View view, String message, boolean longDuration) {
        Snackbar snackbar = Snackbar
                .make(view, Html.fromHtml(message), longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        TextView textView = snackbarView
                .findViewById(R.id.snackbar_text);
        textView.setTypeface(Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/century_gothic_bold.ttf"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_snack_bar));
        textView.setMaxLines(5);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * The one-button message dialog (simple_dialog_text_button with only "OK") that the screens
     * show for the server's answers; OK dismisses it, then runs onOk when one is given.
     */
    public static void show_Message(Context context, CharSequence message, Runnable onOk) {
        View view = LayoutInflater.from(context).inflate(setLanguage(context, R.layout.simple_dialog_text_button), null);
        // The dialog is not cancelable, so back presses and outside taps leave it open and only
        // the button closes it.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
        // The window background is made fully transparent so only the inflated layout's own
        // background shows.
        if (dialog.getWindow() != null)
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(message);
        // The layout has two buttons: dialog_ok is hidden and dialog_cancel is relabelled to serve
        // as the single button.
        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            // Dismissing before onOk runs means the callback finds this dialog already closed.
            dialog.dismiss();
            if (onOk != null)
                onOk.run();
        });
    }

    /**
     * Styled like show_Snackbar with the colours swapped (white background, primary-coloured
     * text), and it shows the press_back_again_to_exit string.
     */
    @SuppressWarnings("deprecation")
    public static void show_Exit_Snackbar(Context mContext, View view, boolean longDuration) {
        Snackbar snackbar = Snackbar
                .make(view, Html.fromHtml(mContext.getResources().getString(R.string.press_back_again_to_exit)), longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        TextView textView = snackbarView
                .findViewById(R.id.snackbar_text);
        textView.setTypeface(Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/century_gothic_bold.ttf"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_snack_bar));
        textView.setMaxLines(5);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Sets or clears bits in the window's layout flags; for example, flags 0x5 with bits 0x4 and
     * on false give 0x1. Writing the params back through setAttributes applies the change.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Only path, type, title and id go into the arguments; name becomes the fragment tag and
     * backStackName the back stack entry. add keeps the current fragment in frameContainer
     * underneath, while replace removes it, and either way a back press pops the transaction.
     * commit only schedules the transaction and throws IllegalStateException if called after the
     * activity state is saved.
     */
    public static void setup_Fragment(FragmentManager manager, Fragment fragment, String path, String type, String title, String id, String name, String backStackName, boolean isAdd) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        if (isAdd) {
            manager.beginTransaction().add(R.id.frameContainer, fragment, name).addToBackStack(backStackName).commit();
        } else {
            manager.beginTransaction().replace(R.id.frameContainer, fragment, name).addToBackStack(backStackName).commit();
        }
    }

    /**
     * Places the fragment the same way as setup_Fragment but leaves its arguments untouched, so
     * the caller sets them beforehand.
     */
    public static void setup_Fragment_with_bundle(FragmentManager manager, Fragment fragment, String name, String backStackName, boolean isAdd) {
        if (isAdd) {
            manager.beginTransaction().add(R.id.frameContainer, fragment, name).addToBackStack(backStackName).commit();
        } else {
            manager.beginTransaction().replace(R.id.frameContainer, fragment, name).addToBackStack(backStackName).commit();
        }
    }

    /**
     * Returns the shorter screen side, so the value does not depend on orientation: 2340x1080 and
     * 1080x2340 both give 1080.
     */
    public static int getDisplayWidth(Context mContext) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        return widthPixels > heightPixels ? heightPixels : widthPixels;
    }

    /**
     * The folder is named by the app_name string and sits under HMG.applicationContext's internal
     * files directory; context only supplies that string.
     */
    public static File getAppDirectory(Context context) {
        File dir = new File(HMG.applicationContext.getFilesDir(), context.getResources().getString(R.string.app_name));
        if (!dir.mkdirs()) {
            dir.mkdirs();
        }
        return dir;
    }


    /**
     * Unlike getDisplayWidth, this is the height in the current orientation, so it changes on
     * rotation.
     */
    public static int getDisplayHeight(Context mContext) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Works out the physical diagonal from the pixel count and dpi on each axis; int pixels
     * divided by float dpi gives float inches. For example, 1200x1920 pixels at 240 dpi is 5 by 8
     * inches, a diagonal of about 9.4 inches.
     */
    public static boolean checkIsTablet(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Screens with a diagonal of at least 7 inches count as tablets
        return screenInches >= 7.0;
    }

    /**
     * Uses integer arithmetic over DENSITY_DEFAULT (160), multiplying first to keep precision. For
     * example, 10 dp at 480 dpi is 4800/160 = 30 px; fractional results are truncated.
     */
    public static int convertDpToPixel(int dp, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return dp * densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Inverse of convertDpToPixel with the same truncation: 50 px at 480 dpi is 8000/480 = 16 dp,
     * so a round trip can lose a unit.
     */
    public static int convertPixelsToDp(int px, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return px * DisplayMetrics.DENSITY_DEFAULT / densityDpi;
    }

    /**
     * Needs an AppUtil instance. Returns true only when there is an active network that is both
     * available and connected.
     */
    public boolean isConnected(Context mContext) {
        ConnectivityManager connec = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
        if ((connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable()
                && connec.getActiveNetworkInfo().isConnected())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * For each signing certificate of packageName, logs a Base64 SHA-1 digest ("SHA") under the
     * tag KeyHash:, and each value ends in the newline that Base64.DEFAULT adds. If the package or
     * algorithm is missing, the stack trace is printed and nothing is logged.
     */
    public static void showHashKey(Context context, String packageName) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.i("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an info message under the class tag.
     */
    public static void d(String msg) {
        Log.i(TAG, msg);
    }


}
