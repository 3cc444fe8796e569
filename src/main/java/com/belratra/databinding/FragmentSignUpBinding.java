/*
 * Gives callers typed references to every required view of the sign-up layout, so no view has to
 * be looked up again after creation. Callers get an instance either from an inflate method or from
 * bind. The inflate methods build the layout and pass its root to bind. bind can also take a root
 * that was inflated elsewhere. It looks up each required id in a fixed order and throws on the
 * first one that is absent. Only when every lookup succeeds does it call the private constructor,
 * which just stores the views.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Every field is final and set once, and the constructor is private, so bind is the only way to
 * create an instance.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Holds the same object as mainContainer, because bind passes the root cast to CoordinatorLayout
   * for both arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final ImageView liveTv;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Not found by id: bind takes this from the root view itself.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout phoneContainer;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView selectPicture;

  @NonNull
  public final CircularImageView userProfile;

  @NonNull
  public final TextInputLayout usernameContainer;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * Performs no checks of its own; it relies on bind having confirmed that every argument is
   * non-null first.
   */
  private FragmentSignUpBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout back,
      @NonNull MaterialButton buttonRegister, @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull TextInputEditText confirmPasswordInput, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailInput, @NonNull FrameLayout frame,
      @NonNull LinearLayout header, @NonNull ImageView home, @NonNull ProgressBar imageLoader,
      @NonNull ImageView liveTv, @NonNull ContentLoadingProgressBar loader,
      @NonNull CoordinatorLayout mainContainer, @NonNull TextInputLayout nameContainer,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout passwordContainer,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout phoneContainer,
      @NonNull TextInputEditText phoneInput, @NonNull ScrollView scrollView,
      @NonNull ImageView selectPicture, @NonNull CircularImageView userProfile,
      @NonNull TextInputLayout usernameContainer, @NonNull TextInputEditText usernameInput) {
    this.rootView = rootView;
    this.back = back;
    this.buttonRegister = buttonRegister;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.frame = frame;
    this.header = header;
    this.home = home;
    this.imageLoader = imageLoader;
    this.liveTv = liveTv;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.nameContainer = nameContainer;
    this.nameInput = nameInput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.phoneContainer = phoneContainer;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.selectPicture = selectPicture;
    this.userProfile = userProfile;
    this.usernameContainer = usernameContainer;
    this.usernameInput = usernameInput;
  }

  /**
   * Returns the root as its concrete CoordinatorLayout type rather than the plain View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes yield no layout params; the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build fitting layout params, but attaching is never
    // left to the inflater. With attaching the inflater would return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so a layout missing any required id fails here with an exception and
    // never yields a partial binding.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Each typed assignment casts the result, so
   * an id that belongs to a different widget class throws ClassCastException.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A break skips the constructor call and leaves id at the failed lookup, so only the first
    // missing view in this order is reported. For example, if both back and home are absent, the
    // message names back.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.confirm_password_container;
      TextInputLayout confirmPasswordContainer = rootView.findViewById(id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      TextInputEditText confirmPasswordInput = rootView.findViewById(id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.image_loader;
      ProgressBar imageLoader = rootView.findViewById(id);
      if (imageLoader == null) {
        break missingId;
      }

      id = R.id.live_tv;
      ImageView liveTv = rootView.findViewById(id);
      if (liveTv == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // This cast runs before the later lookups. A root that is not a CoordinatorLayout therefore
      // throws ClassCastException even if a later view is also missing.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.name_container;
      TextInputLayout nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordContainer = rootView.findViewById(id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phone_container;
      TextInputLayout phoneContainer = rootView.findViewById(id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_picture;
      ImageView selectPicture = rootView.findViewById(id);
      if (selectPicture == null) {
        break missingId;
      }

      id = R.id.user_profile;
      CircularImageView userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.username_container;
      TextInputLayout usernameContainer = rootView.findViewById(id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.username_input;
      // This is the last check. Reaching the constructor call below means username_input and every
      // earlier view were found.
      TextInputEditText usernameInput = rootView.findViewById(id);
      if (usernameInput == null) {
        break missingId;
      }

      // It is reached only after all 23 lookups have succeeded, so no field is null.
      return new FragmentSignUpBinding((CoordinatorLayout) rootView, back, buttonRegister,
          confirmPasswordContainer, confirmPasswordInput, emailContainer, emailInput, frame, header,
          home, imageLoader, liveTv, loader, mainContainer, nameContainer, nameInput,
          passwordContainer, passwordInput, phoneContainer, phoneInput, scrollView, selectPicture,
          userProfile, usernameContainer, usernameInput);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
