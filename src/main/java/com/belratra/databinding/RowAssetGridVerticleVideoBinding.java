/*
 * Gives typed, non-null references to the eight child views of the row_asset_grid_verticle_video
 * layout. Its root is a CardView, and it holds a second CardView, assetAlbumContainer. The inflate
 * overloads inflate the layout and call bind, and bind can also wrap a view that is already
 * inflated. bind requires all eight ids and throws a NullPointerException naming the first one
 * missing. An instance never changes after construction, and getRoot returns the outer CardView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowAssetGridVerticleVideoBinding implements ViewBinding {
    /**
     * Outer CardView of the layout, exposed only through getRoot. It comes from the cast in bind.
     */
    @NonNull
    private final CardView rootView;

    /**
     * A CardView found by id under the root. It is a separate view from rootView, even though both
     * have the same type.
     */
    @NonNull
    public final CardView assetAlbumContainer;

    @NonNull
    public final ConstraintLayout assetContainer;

    @NonNull
    public final TextView assetDate;

    @NonNull
    public final ImageView assetImage;

    @NonNull
    public final ImageView assetOverflow;

    @NonNull
    public final TextView assetTitle;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView delete;

    /**
     * The constructor is private, so every instance comes from bind after all eight lookups have
     * succeeded.
     */
    private RowAssetGridVerticleVideoBinding(@NonNull CardView rootView,
            @NonNull CardView assetAlbumContainer, @NonNull ConstraintLayout assetContainer,
            @NonNull TextView assetDate, @NonNull ImageView assetImage,
            @NonNull ImageView assetOverflow, @NonNull TextView assetTitle,
            @NonNull LinearLayout container, @NonNull ImageView delete) {
        this.rootView = rootView;
        this.assetAlbumContainer = assetAlbumContainer;
        this.assetContainer = assetContainer;
        this.assetDate = assetDate;
        this.assetImage = assetImage;
        this.assetOverflow = assetOverflow;
        this.assetTitle = assetTitle;
        this.container = container;
        this.delete = delete;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-specific LayoutParams and is not attached.
     */
    @NonNull
    public static RowAssetGridVerticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false so that it returns the layout root. A
     * true attachToParent then adds the root by hand, and a null parent makes addView throw a
     * NullPointerException.
     */
    @NonNull
    public static RowAssetGridVerticleVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_asset_grid_verticle_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up eight ids in a fixed order. For example, if the first four are found but
     * asset_overflow is not, id holds R.id.asset_overflow and the message names it.
     */
    @NonNull
    public static RowAssetGridVerticleVideoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set. Success returns
        // from inside the block, so the code after it runs only on failure.
        missingId: {
            id = R.id.asset_album_container;
            CardView assetAlbumContainer = rootView.findViewById(id);
            if (assetAlbumContainer == null) {
                break missingId;
            }

            id = R.id.asset_container;
            ConstraintLayout assetContainer = rootView.findViewById(id);
            if (assetContainer == null) {
                break missingId;
            }

            id = R.id.asset_date;
            TextView assetDate = rootView.findViewById(id);
            if (assetDate == null) {
                break missingId;
            }

            id = R.id.asset_image;
            ImageView assetImage = rootView.findViewById(id);
            if (assetImage == null) {
                break missingId;
            }

            id = R.id.asset_overflow;
            ImageView assetOverflow = rootView.findViewById(id);
            if (assetOverflow == null) {
                break missingId;
            }

            id = R.id.asset_title;
            TextView assetTitle = rootView.findViewById(id);
            if (assetTitle == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the view given to bind is not a CardView. It
            // runs only after all eight children have been found.
            return new RowAssetGridVerticleVideoBinding((CardView) rootView, assetAlbumContainer,
                    assetContainer, assetDate, assetImage, assetOverflow, assetTitle, container,
                    delete);
        }
        // getResourceName turns the numeric id into its package:type/entry name. It throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
