/*
 * Binds a dialog layout with a text line and three buttons under a LinearLayout root: cancel,
 * remove picture and upload picture. The container field is the root itself, not a child found by
 * id. inflate creates the view and calls bind. bind resolves the buttons and text in order and
 * throws a NullPointerException naming the first absent id.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class SimpleDialogTextButton2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final Button removePicture;

  @NonNull
  public final Button uploadPicture;

  private SimpleDialogTextButton2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button dialogCancel, @NonNull TextView dialogText,
      @NonNull Button removePicture, @NonNull Button uploadPicture) {
    this.rootView = rootView;
    this.container = container;
    this.dialogCancel = dialogCancel;
    this.dialogText = dialogText;
    this.removePicture = removePicture;
    this.uploadPicture = uploadPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogTextButton2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogTextButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.simple_dialog_text_button_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogTextButton2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first statement in the block, run before any id is assigned. If the root is not a
      // LinearLayout, this throws ClassCastException and the id-based message is never built.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dialog_cancel;
      Button dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.remove_picture;
      Button removePicture = rootView.findViewById(id);
      if (removePicture == null) {
        break missingId;
      }

      id = R.id.upload_picture;
      Button uploadPicture = rootView.findViewById(id);
      if (uploadPicture == null) {
        break missingId;
      }

      // rootView fills both the root and container parameters, so the two fields alias one view.
      return new SimpleDialogTextButton2Binding((LinearLayout) rootView, container, dialogCancel,
          dialogText, removePicture, uploadPicture);
    }
    // For example, if remove_picture is missing, dialog_cancel and dialog_text were already found
    // and the message names remove_picture. upload_picture is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
