package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belratra.R;

/**
 * Turns the forgot-password layout into typed final fields, so callers reach its views without
 * repeated lookups. inflate builds the tree from the layout resource and passes the root to bind.
 * bind finds seven children by ID, reuses the root as mainContainer, and only then calls the
 * private constructor. A binding therefore never exists with a missing view: the first absent ID
 * stops construction with a NullPointerException that names it. getRoot returns the
 * CoordinatorLayout that callers attach or set as content.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final MaterialButton buttonSubmit;

    @NonNull
    public final TextInputLayout emailContainer;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final CoordinatorLayout mainContainer;

    @NonNull
    public final ScrollView scrollView;

    private ActivityForgotPasswordBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final LinearLayout back, @NonNull final MaterialButton buttonSubmit,
            @NonNull final TextInputLayout emailContainer,
            @NonNull final TextInputEditText emailInput,
            @NonNull final LinearLayout layoutContainer,
            @NonNull final ContentLoadingProgressBar loader,
            @NonNull final CoordinatorLayout mainContainer,
            @NonNull final ScrollView scrollView) {
        this.rootView = rootView;
        this.back = back;
        this.buttonSubmit = buttonSubmit;
        this.emailContainer = emailContainer;
        this.emailInput = emailInput;
        this.layoutContainer = layoutContainer;
        this.loader = loader;
        this.mainContainer = mainContainer;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent-derived layout params and stays
        // detached.
        return ActivityForgotPasswordBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent. When a parent is given, the root still receives layout params built for it.
        // The later addView needs a non-null parent whenever attachToParent is set.
        final View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityForgotPasswordBinding.bind(root);
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A failed lookup breaks out of this labelled block, skipping the constructor and reaching
        // the error path with id still holding the ID that failed. The label and the String
        // declared after the block share a name, but labels and variables live in separate
        // namespaces.
        missingId: {
            id = R.id.back;
            // findViewById searches rootView and its descendants. A view found under this ID but
            // of another type fails at this assignment with ClassCastException and never reaches
            // the null check.
            final LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.button_submit;
            final MaterialButton buttonSubmit = rootView.findViewById(id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.email_container;
            final TextInputLayout emailContainer = rootView.findViewById(id);
            if (emailContainer == null) {
                break missingId;
            }

            id = R.id.email_input;
            final TextInputEditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.layout_container;
            final LinearLayout layoutContainer = rootView.findViewById(id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.loader;
            final ContentLoadingProgressBar loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            // mainContainer needs no lookup because it is the root. The cast runs after the first
            // six lookups and before the scroll view lookup, so a root of the wrong type throws
            // ClassCastException even if scrollView is also missing.
            final CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

            id = R.id.scrollView;
            final ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, back,
                    buttonSubmit, emailContainer, emailInput, layoutContainer, loader,
                    mainContainer, scrollView);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so a missing
        // loader is reported by its full resource name rather than a bare number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
