/*
 * Binds a two-button dialog under a LinearLayout root, with cancel and OK buttons and a text line.
 * container is the root itself. inflate creates the view and calls bind. bind finds dialog_cancel,
 * dialog_ok and dialog_text in that order and throws a NullPointerException naming the first one
 * absent.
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

public final class SimpleDialogTextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: it holds the same LinearLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final TextView dialogText;

  private SimpleDialogTextButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button dialogCancel, @NonNull Button dialogOk,
      @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.container = container;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, parent must be non-null
    // for the manual addView.
    View root = inflater.inflate(R.layout.simple_dialog_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogTextButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any lookup. A root that is not a LinearLayout throws ClassCastException here,
      // and no id is reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dialog_cancel;
      Button dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      // The cast repeats the one at the top of the block and cannot fail once that one passed.
      return new SimpleDialogTextButtonBinding((LinearLayout) rootView, container, dialogCancel,
          dialogOk, dialogText);
    }
    // For example, if dialog_ok is absent, dialog_cancel was found, the message names dialog_ok,
    // and dialog_text is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
