/*
 * Binds the policy screen to typed final fields: a header with back and title, a WebView inside a
 * container within a NestedScrollView, a no-data label and a loader, all under a CoordinatorLayout
 * root. inflate builds the tree and passes the root to bind. bind resolves eight children by ID
 * and creates the binding only when all are present; otherwise it fails with the first missing ID.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class ActivityPolicyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    @NonNull
    public final LinearLayout webViewContainer;

    /**
     * bind must pass arguments in this order. noDataFound and title are both TextView, and back
     * and webViewContainer are both LinearLayout, so a swap compiles but binds the wrong view.
     */
    private ActivityPolicyBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final LinearLayout back, @NonNull final RelativeLayout header,
            @NonNull final ContentLoadingProgressBar loader,
            @NonNull final TextView noDataFound,
            @NonNull final NestedScrollView scrollView, @NonNull final TextView title,
            @NonNull final WebView webView,
            @NonNull final LinearLayout webViewContainer) {
        this.rootView = rootView;
        this.back = back;
        this.header = header;
        this.loader = loader;
        this.noDataFound = noDataFound;
        this.scrollView = scrollView;
        this.title = title;
        this.webView = webView;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is passed, so the root is returned detached and without parent-based layout
        // params.
        return ActivityPolicyBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // With attach false the inflater returns the layout's root, shaped by parent's layout
        // params when a parent is given. It is added to parent only when attachToParent is true,
        // which needs parent to be non-null.
        final View root = inflater.inflate(R.layout.activity_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityPolicyBinding.bind(root);
    }

    @NonNull
    public static ActivityPolicyBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A null lookup breaks out of this labelled block and skips the constructor, with id still
        // set to that lookup's ID.
        missingId: {
            id = R.id.back;
            final LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.header;
            final RelativeLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.loader;
            final ContentLoadingProgressBar loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.no_data_found;
            final TextView noDataFound = rootView.findViewById(id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // The view under this ID must be a NestedScrollView, since a plain ScrollView is not
            // one and would throw ClassCastException at this assignment.
            final NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.webView;
            final WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.web_view_container;
            final LinearLayout webViewContainer = rootView.findViewById(id);
            if (webViewContainer == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed, so missing children are
            // reported before any cast failure of the root.
            return new ActivityPolicyBinding((CoordinatorLayout) rootView, back, header, loader,
                    noDataFound, scrollView, title, webView, webViewContainer);
        }
        // getResourceName turns the failed ID into its full package:type/entry name for the
        // exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
