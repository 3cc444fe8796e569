/*
 * Binds the change-password screen: inflate builds R.layout.change_password, and bind resolves the
 * back and header bars, three TextInputLayout containers each with its TextInputEditText, the
 * loader, the logo, the scroll view and the submit button, storing them with the CoordinatorLayout
 * root. mainContainer is that root rather than a looked-up child, so mainContainer and getRoot
 * return the same view. bind checks views in field order and throws on the first missing id, so
 * callers get either a fully populated holder or an exception.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordContainer;

  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final TextInputLayout newPasswordContainer;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submit;

  /**
   * Three TextInputLayout and three TextInputEditText parameters share types. Swapping two of them
   * would still compile but attach the wrong view to a field, so the argument list in bind must
   * keep exactly this order.
   */
  private ChangePasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout back,
      @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull TextInputEditText confirmPasswordInput,
      @NonNull TextInputLayout currentPasswordContainer,
      @NonNull TextInputEditText currentPasswordInput, @NonNull LinearLayout header,
      @NonNull ContentLoadingProgressBar loader, @NonNull ImageView logoImage,
      @NonNull CoordinatorLayout mainContainer,
      @NonNull TextInputLayout newPasswordContainer,
      @NonNull TextInputEditText newPasswordInput, @NonNull ScrollView scrollView,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordInput = currentPasswordInput;
    this.header = header;
    this.loader = loader;
    this.logoImage = logoImage;
    this.mainContainer = mainContainer;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordInput = newPasswordInput;
    this.scrollView = scrollView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and its own layout attributes are not applied as
    // layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching here lets the root get parent-derived layout params.
    // Attaching happens only in the addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every findViewById, so on a break it names the first missing view. With
    // both current_password_input and submit absent, the error names current_password_input
    // because it is searched earlier.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm_password_container;
      TextInputLayout confirmPasswordContainer = rootView.findViewById(id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      // Each input is looked up from the root by its own id, not through its TextInputLayout. Both
      // the container and its input must therefore carry their own ids in the layout, or bind
      // fails.
      TextInputEditText confirmPasswordInput = rootView.findViewById(id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      TextInputLayout currentPasswordContainer = rootView.findViewById(id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_input;
      TextInputEditText currentPasswordInput = rootView.findViewById(id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // mainContainer is the root cast, not a lookup, so it is never null-checked and id is left
      // unchanged. A root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.new_password_container;
      TextInputLayout newPasswordContainer = rootView.findViewById(id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      TextInputEditText newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      return new ChangePasswordBinding((CoordinatorLayout) rootView, back, confirmPasswordContainer,
          confirmPasswordInput, currentPasswordContainer, currentPasswordInput, header, loader,
          logoImage, mainContainer, newPasswordContainer, newPasswordInput, scrollView, submit);
    }
    // getResourceName converts the int id to its package:type/entry name, so the
    // NullPointerException message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
