/*
 * Two view animations for the player screens, plus a helper that posts work to
 * HMG.applicationHandler. The three interpolators are static and shared, so no interpolator is
 * allocated per call. Each animation call builds and starts its own AnimatorSet on the views
 * passed in and needs no prior setup. animateHeartButton spins one view and then bounces it.
 * animatePhotoLike pops a background and an icon, then hides both when its set ends.
 */
package com.belratra.playerManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.belratra.application.HMG;

public class PlayerUtility {

    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * Tension 4 makes the scale shoot past its end value and settle back more sharply than the
     * default tension of 2.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * A delay of exactly 0 posts the runnable to the end of the handler's queue; any other value
     * goes to postDelayed as milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            HMG.applicationHandler.post(runnable);
        } else {
            HMG.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * The rotation is a 300 ms accelerating full turn from 0 to 360 degrees. It is followed by a
     * 300 ms overshooting scale from 0.2 to 1 on both axes, so the whole effect lasts about 600
     * ms.
     */
    public static void animateHeartButton(View vHeart) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(vHeart, "rotation", 0f, 360f);
        rotationAnim.setDuration(300);
        rotationAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        rotationAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(vHeart, "scaleX", 0.2f, 1f);
        bounceAnimX.setDuration(300);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(vHeart, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        bounceAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

        });

        // with() starts both scale animators together, and after() holds them until rotationAnim
        // ends. The set is not kept anywhere, so it cannot be cancelled later through this class.
        animatorSet.play(bounceAnimX).with(bounceAnimY).after(rotationAnim);
        animatorSet.start();
    }

    public static void animatePhotoLike(View vBgLike, View vLike) {
        vBgLike.setVisibility(View.VISIBLE);
        vLike.setVisibility(View.VISIBLE);

        // Scales are set before start so the views, just made visible, do not appear at their old
        // size before the first frame. Alpha is reset because the previous run leaves the
        // background at 0.
        vBgLike.setScaleY(0.1f);
        vBgLike.setScaleX(0.1f);
        vBgLike.setAlpha(1f);
        vLike.setScaleY(0.1f);
        vLike.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(vBgLike, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(DECELERATE_INTERPOLATOR);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(vBgLike, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(DECELERATE_INTERPOLATOR);
        // The fade starts at 150 ms and runs to 350 ms, overlapping the last 50 ms of the
        // background's 200 ms growth.
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(vBgLike, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(vLike, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(300);
        imgScaleUpYAnim.setInterpolator(DECELERATE_INTERPOLATOR);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(vLike, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(300);
        imgScaleUpXAnim.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(vLike, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(300);
        imgScaleDownYAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(vLike, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(300);
        imgScaleDownXAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

        // Timeline: from 0 to 200 ms the background grows, from 150 to 350 ms it fades, from 0 to
        // 300 ms the icon grows, and from 300 to 600 ms the icon shrinks to 0 with acceleration.
        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim);
        // Both shrink animators are chained to imgScaleUpYAnim. It has the same 300 ms duration as
        // imgScaleUpXAnim, so X and Y grow and shrink in step.
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both views stay laid out but invisible, with the icon at scale 0 and the
                // background at alpha 0, until the next call resets them.
                vBgLike.setVisibility(View.INVISIBLE);
                vLike.setVisibility(View.INVISIBLE);
            }

        });

        animatorSet.start();
    }

}
