/*
 * Binds the six required child views of the drawer_item layout to typed fields. Inflation yields a
 * root LinearLayout, bind resolves each ID within that tree and the private constructor stores the
 * results. A missing ID stops binding with a NullPointerException naming the resource, so every
 * field of a returned binding is non-null.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class DrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerItem;

  @NonNull
  public final ImageView drawerItemImage;

  @NonNull
  public final TextView drawerItemText;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private DrawerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerItem,
      @NonNull ImageView drawerItemImage, @NonNull TextView drawerItemText, @NonNull TextView login,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.drawerItem = drawerItem;
    this.drawerItemImage = drawerItemImage;
    this.drawerItemText = drawerItemText;
    this.login = login;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends only layout parameters here; attaching happens separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that a break reports the current one; drawer_item is
    // checked first, so if both it and login are absent the message names drawer_item.
    missingId: {
      // View.findViewById also matches the view it is called on, so this ID may sit on the root
      // itself or on any descendant.
      id = R.id.drawer_item;
      LinearLayout drawerItem = rootView.findViewById(id);
      if (drawerItem == null) {
        break missingId;
      }

      id = R.id.drawer_item_image;
      ImageView drawerItemImage = rootView.findViewById(id);
      if (drawerItemImage == null) {
        break missingId;
      }

      id = R.id.drawer_item_text;
      TextView drawerItemText = rootView.findViewById(id);
      if (drawerItemText == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      return new DrawerItemBinding((LinearLayout) rootView, drawerItem, drawerItemImage,
          drawerItemText, login, title, titleContainer);
    }
    // Converts the integer ID back to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
