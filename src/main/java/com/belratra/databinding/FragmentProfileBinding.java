/*
 * Holds typed, non-null references to the views of the fragment_profile layout, so callers read
 * them as fields instead of searching by id. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required id in turn and either returns a fully
 * populated instance or throws, so no half-filled binding is ever returned. The root must be a
 * CoordinatorLayout and also serves as mainContainer, while every other field comes from a
 * findViewById lookup under that root.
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this and mainContainer from the same object, so the two fields
   * refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final MaterialButton changePassword;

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
  public final ContentLoadingProgressBar loader;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout phoneContainer;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final MaterialButton save;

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
   * Only stores the references. All null checks happen in bind before this is called, which is
   * what makes the NonNull annotations on the fields hold.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout back,
      @NonNull MaterialButton changePassword, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailInput, @NonNull FrameLayout frame,
      @NonNull LinearLayout header, @NonNull ImageView home, @NonNull ProgressBar imageLoader,
      @NonNull ContentLoadingProgressBar loader, @NonNull CoordinatorLayout mainContainer,
      @NonNull TextInputLayout nameContainer, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout phoneContainer, @NonNull TextInputEditText phoneInput,
      @NonNull MaterialButton save, @NonNull ScrollView scrollView,
      @NonNull ImageView selectPicture, @NonNull CircularImageView userProfile,
      @NonNull TextInputLayout usernameContainer, @NonNull TextInputEditText usernameInput) {
    this.rootView = rootView;
    this.back = back;
    this.changePassword = changePassword;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.frame = frame;
    this.header = header;
    this.home = home;
    this.imageLoader = imageLoader;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.nameContainer = nameContainer;
    this.nameInput = nameInput;
    this.phoneContainer = phoneContainer;
    this.phoneInput = phoneInput;
    this.save = save;
    this.scrollView = scrollView;
    this.selectPicture = selectPicture;
    this.userProfile = userProfile;
    this.usernameContainer = usernameContainer;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * new root.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params and returns the inflated
    // layout root rather than the parent. Attaching, when requested, is done just below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if any required id is missing from the inflated layout. With attachToParent true, the
    // view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids, such as a root inflated elsewhere;
   * findViewById checks rootView itself as well as its descendants. A root that is not a
   * CoordinatorLayout fails with ClassCastException at the cast for mainContainer, once the ids
   * before it have been found.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view in lookup
    // order.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside means every lookup succeeded.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_password;
      MaterialButton changePassword = rootView.findViewById(id);
      if (changePassword == null) {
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

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, so no null check is needed here.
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

      id = R.id.save;
      MaterialButton save = rootView.findViewById(id);
      if (save == null) {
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
      TextInputEditText usernameInput = rootView.findViewById(id);
      if (usernameInput == null) {
        break missingId;
      }

      return new FragmentProfileBinding((CoordinatorLayout) rootView, back, changePassword,
          emailContainer, emailInput, frame, header, home, imageLoader, loader, mainContainer,
          nameContainer, nameInput, phoneContainer, phoneInput, save, scrollView, selectPicture,
          userProfile, usernameContainer, usernameInput);
    }
    // Turns the numeric id into its full resource name. For example, if back through phone_input
    // are found but save is null, the name here ends in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the readable id name appended, so the failure points
    // at the absent layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
