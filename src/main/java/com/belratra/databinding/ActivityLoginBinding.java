/*
 * Binds the login screen's views to typed final fields: login, register and guest-login controls,
 * email and password inputs with their containers, a remember-me checkbox, forgot-password and
 * privacy-policy text, home and liveTv images, and a loader. inflate turns the layout into a view
 * tree and hands the root to bind. bind resolves fifteen children by ID, reuses the
 * CoordinatorLayout root as mainContainer, and constructs the binding only if no lookup came back
 * null. getRoot and mainContainer return the same object.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belratra.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Declared as TextView, so any TextView subclass in the layout under this ID still binds, a
     * MaterialButton included.
     */
    @NonNull
    public final TextView buttonGuestLogin;

    @NonNull
    public final MaterialButton buttonLogin;

    @NonNull
    public final MaterialButton buttonRegister;

    @NonNull
    public final TextInputLayout emailContainer;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final ImageView home;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ImageView liveTv;

    @NonNull
    public final ContentLoadingProgressBar loader;

    /**
     * Taken from the root cast rather than a lookup, so it has no ID check and can never be
     * reported missing.
     */
    @NonNull
    public final CoordinatorLayout mainContainer;

    @NonNull
    public final TextInputLayout passwordContainer;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final MaterialCheckBox rememberMe;

    @NonNull
    public final ScrollView scrollView;

    /**
     * bind must keep this argument order. buttonLogin and buttonRegister, emailContainer and
     * passwordContainer, and emailInput and passwordInput each share a type, so swapping a pair
     * would compile yet bind the wrong views.
     */
    private ActivityLoginBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final TextView buttonGuestLogin,
            @NonNull final MaterialButton buttonLogin,
            @NonNull final MaterialButton buttonRegister,
            @NonNull final TextInputLayout emailContainer,
            @NonNull final TextInputEditText emailInput, @NonNull final TextView forgotPassword,
            @NonNull final ImageView home, @NonNull final LinearLayout layoutContainer,
            @NonNull final ImageView liveTv,
            @NonNull final ContentLoadingProgressBar loader,
            @NonNull final CoordinatorLayout mainContainer,
            @NonNull final TextInputLayout passwordContainer,
            @NonNull final TextInputEditText passwordInput,
            @NonNull final TextView privacyPolicy,
            @NonNull final MaterialCheckBox rememberMe,
            @NonNull final ScrollView scrollView) {
        this.rootView = rootView;
        this.buttonGuestLogin = buttonGuestLogin;
        this.buttonLogin = buttonLogin;
        this.buttonRegister = buttonRegister;
        this.emailContainer = emailContainer;
        this.emailInput = emailInput;
        this.forgotPassword = forgotPassword;
        this.home = home;
        this.layoutContainer = layoutContainer;
        this.liveTv = liveTv;
        this.loader = loader;
        this.mainContainer = mainContainer;
        this.passwordContainer = passwordContainer;
        this.passwordInput = passwordInput;
        this.privacyPolicy = privacyPolicy;
        this.rememberMe = rememberMe;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the root stays detached and gets no layout params derived from a
        // container.
        return ActivityLoginBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is used only so the inflater can build matching layout params, since attach
        // is false. Adding the root happens below when requested, and then parent must not be
        // null.
        final View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityLoginBinding.bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Breaking out of this labelled block skips the constructor and leaves id set to the
        // lookup that returned null.
        missingId: {
            id = R.id.button_guest_login;
            // Each findViewById searches the whole tree under rootView. A view with this ID but an
            // incompatible type throws ClassCastException here instead of taking the missing-ID
            // path.
            final TextView buttonGuestLogin = rootView.findViewById(id);
            if (buttonGuestLogin == null) {
                break missingId;
            }

            id = R.id.button_login;
            final MaterialButton buttonLogin = rootView.findViewById(id);
            if (buttonLogin == null) {
                break missingId;
            }

            id = R.id.button_register;
            final MaterialButton buttonRegister = rootView.findViewById(id);
            if (buttonRegister == null) {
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

            id = R.id.forgot_password;
            final TextView forgotPassword = rootView.findViewById(id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.home;
            final ImageView home = rootView.findViewById(id);
            if (home == null) {
                break missingId;
            }

            id = R.id.layout_container;
            final LinearLayout layoutContainer = rootView.findViewById(id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.live_tv;
            final ImageView liveTv = rootView.findViewById(id);
            if (liveTv == null) {
                break missingId;
            }

            id = R.id.loader;
            final ContentLoadingProgressBar loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            // The root is cast after the first ten lookups and before passwordContainer is looked
            // up. A root that is not a CoordinatorLayout throws ClassCastException here even if
            // later IDs are also missing.
            final CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

            id = R.id.password_container;
            final TextInputLayout passwordContainer = rootView.findViewById(id);
            if (passwordContainer == null) {
                break missingId;
            }

            id = R.id.password_input;
            final TextInputEditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            final TextView privacyPolicy = rootView.findViewById(id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.remember_me;
            final MaterialCheckBox rememberMe = rootView.findViewById(id);
            if (rememberMe == null) {
                break missingId;
            }

            id = R.id.scrollView;
            final ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // rootView is cast a second time for the root argument. Since mainContainer came from
            // the same object, both fields end up referring to the root.
            return new ActivityLoginBinding((CoordinatorLayout) rootView, buttonGuestLogin,
                    buttonLogin, buttonRegister, emailContainer, emailInput, forgotPassword, home,
                    layoutContainer, liveTv, loader, mainContainer, passwordContainer, passwordInput,
                    privacyPolicy, rememberMe, scrollView);
        }
        // getResourceName gives the full package:type/entry name of the failed ID, so the message
        // points at the exact view, for example the remember-me checkbox.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
