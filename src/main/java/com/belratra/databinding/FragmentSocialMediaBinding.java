/*
 * Gives callers typed references to every required view of the social-media layout. The two
 * inflate methods build the layout and hand its root to bind. bind can also be called directly on
 * a root that was inflated elsewhere. It checks thirty ids in a fixed order and stops at the first
 * one not found, reporting it by resource name. After all thirty are found, it casts the root to
 * LinearLayout and passes everything to the private constructor, which only stores the values.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belratra.R;
import com.belratra.util.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * All thirty-one fields are final and set once. Because the constructor is private, every instance
 * comes from bind and has every view present.
 */
public final class FragmentSocialMediaBinding implements ViewBinding {
  /**
   * The layout root. No public field refers to it, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextInputLayout commentContainer;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LinearLayout facebookContainer;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final ImageView home;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout instagramContainer;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView liveTvPopup;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Typed as the app's own ClickableViewPager, so the layout must declare that class, or a
   * subclass of it, at this id.
   */
  @NonNull
  public final ClickableViewPager mPager;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView noDataSlider;

  @NonNull
  public final LinearLayout otherContainer;

  @NonNull
  public final TextInputLayout phoneContainer;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final RelativeLayout rlMainSlider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout twitterContainer;

  /**
   * Stores its arguments in order with no checks; the NonNull promise on each field holds only
   * because bind rejects nulls first.
   */
  private FragmentSocialMediaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextInputLayout commentContainer, @NonNull TextInputEditText commentInput,
      @NonNull ImageView drawerPopup, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailInput, @NonNull LinearLayout facebookContainer,
      @NonNull LinearLayout headerPopup, @NonNull ImageView home, @NonNull CircleIndicator indicator,
      @NonNull LinearLayout instagramContainer, @NonNull ImageView ivFav,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo, @NonNull ImageView liveTvPopup,
      @NonNull ContentLoadingProgressBar loader, @NonNull ClickableViewPager mPager,
      @NonNull TextInputLayout nameContainer, @NonNull TextInputEditText nameInput,
      @NonNull TextView noDataFound, @NonNull TextView noDataSlider,
      @NonNull LinearLayout otherContainer, @NonNull TextInputLayout phoneContainer,
      @NonNull TextInputEditText phoneInput, @NonNull ImageView radio,
      @NonNull RelativeLayout rlMainSlider, @NonNull ScrollView scrollView,
      @NonNull MaterialButton submit, @NonNull TextView tvTitle,
      @NonNull LinearLayout twitterContainer) {
    this.rootView = rootView;
    this.back = back;
    this.commentContainer = commentContainer;
    this.commentInput = commentInput;
    this.drawerPopup = drawerPopup;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.facebookContainer = facebookContainer;
    this.headerPopup = headerPopup;
    this.home = home;
    this.indicator = indicator;
    this.instagramContainer = instagramContainer;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.liveTvPopup = liveTvPopup;
    this.loader = loader;
    this.mPager = mPager;
    this.nameContainer = nameContainer;
    this.nameInput = nameInput;
    this.noDataFound = noDataFound;
    this.noDataSlider = noDataSlider;
    this.otherContainer = otherContainer;
    this.phoneContainer = phoneContainer;
    this.phoneInput = phoneInput;
    this.radio = radio;
    this.rlMainSlider = rlMainSlider;
    this.scrollView = scrollView;
    this.submit = submit;
    this.tvTitle = tvTitle;
    this.twitterContainer = twitterContainer;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, which is the view a caller adds
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root's layout_ attributes give no layout params
   * and the container that later receives getRoot decides its size.
   */
  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; actual attaching, if asked for, happens
   * after inflation and before bind.
   */
  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the result is always the inflated layout's own root
    // rather than the parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_social_media, parent, false);
    // attachToParent must be false when parent is null, since addView is then called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root. Every found view is cast to its declared type on assignment, so an id that
   * belongs to another widget class throws ClassCastException instead of reaching the constructor.
   */
  @NonNull
  public static FragmentSocialMediaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block and skips the constructor call. For example, if
    // mPager is absent, id is left as R.id.mPager and none of the lookups after it run.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.comment_container;
      TextInputLayout commentContainer = rootView.findViewById(id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_input;
      TextInputEditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.drawer_popup;
      ImageView drawerPopup = rootView.findViewById(id);
      if (drawerPopup == null) {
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

      id = R.id.facebook_container;
      LinearLayout facebookContainer = rootView.findViewById(id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.header_popup;
      LinearLayout headerPopup = rootView.findViewById(id);
      if (headerPopup == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.instagram_container;
      LinearLayout instagramContainer = rootView.findViewById(id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_playlist;
      ImageView ivPlaylist = rootView.findViewById(id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.live_tv_popup;
      ImageView liveTvPopup = rootView.findViewById(id);
      if (liveTvPopup == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // Like every lookup here, this accepts any view class that is assignable to the declared
      // type; a plain ViewPager at this id would fail the cast.
      id = R.id.mPager;
      ClickableViewPager mPager = rootView.findViewById(id);
      if (mPager == null) {
        break missingId;
      }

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

      id = R.id.no_data_found;
      TextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.no_data_slider;
      TextView noDataSlider = rootView.findViewById(id);
      if (noDataSlider == null) {
        break missingId;
      }

      id = R.id.other_container;
      LinearLayout otherContainer = rootView.findViewById(id);
      if (otherContainer == null) {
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

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.rl_main_slider;
      RelativeLayout rlMainSlider = rootView.findViewById(id);
      if (rlMainSlider == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.twitter_container;
      LinearLayout twitterContainer = rootView.findViewById(id);
      if (twitterContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all thirty lookups. A missing view is
      // therefore reported before a wrong root type would be found.
      return new FragmentSocialMediaBinding((LinearLayout) rootView, back, commentContainer,
          commentInput, drawerPopup, emailContainer, emailInput, facebookContainer, headerPopup,
          home, indicator, instagramContainer, ivFav, ivPlaylist, ivVideo, liveTvPopup, loader,
          mPager, nameContainer, nameInput, noDataFound, noDataSlider, otherContainer,
          phoneContainer, phoneInput, radio, rlMainSlider, scrollView, submit, tvTitle,
          twitterContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with that name; bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
