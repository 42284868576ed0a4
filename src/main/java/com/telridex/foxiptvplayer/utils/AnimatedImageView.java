/*
 * ImageView that loads its picture from a URL with Glide and runs an endless zoom-and-drift
 * animation. The scale is random, and the drift goes toward one of four diagonals by up to a
 * quarter of the view's size.
 */
package com.telridex.foxiptvplayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import c.ViewRunnable;

import com.bumptech.glide.Glide;

import kotlin.random.Random;

import java.util.ArrayList;

import m.AnimatorEndListener;

public final class AnimatedImageView extends ImageView {
    /**
     * In milliseconds, and applied to each child animator as the length of one cycle.
     */
    public final long animationDuration = 10000;

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Posting defers the work to the UI thread's queue instead of running it during
        // construction.
        post(new ViewRunnable(11, this));
    }

    public final void startAnimations() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        Random random = Random.Default;
        // Gives a scale in [1.5, 2.5). Start and end are equal, so the view holds that scale.
        float scale = random.nextFloat() * 1.0f + 1.5f;
        ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", scale, scale);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(scaleXAnim);
        ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", scale, scale);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(scaleYAnim);
        // Pick one of four diagonal drift directions
        int direction = random.nextInt(4);
        // direction 0 gives (-w,-h), 1 gives (+w,-h), 2 gives (-w,+h) and 3 gives (+w,+h). This
        // uses the current size, so before layout both are 0 and there is no drift.
        float width = direction != 0 && (direction == 1 || direction != 2) ? getWidth() : -(float) getWidth();
        float height = direction != 0 && direction != 1 ? getHeight() : -(float) getHeight();
        // Width 400 with direction 1 drifts x from 0 to +100 and then back, since REVERSE
        // alternates.
        ValueAnimator translationXAnim = ObjectAnimator.ofFloat(this, "translationX", 0.0f, width / 4.0f);
        translationXAnim.setRepeatCount(ValueAnimator.INFINITE);
        translationXAnim.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(translationXAnim);
        ValueAnimator translationYAnim = ObjectAnimator.ofFloat(this, "translationY", 0.0f, height / 4.0f);
        translationYAnim.setRepeatCount(ValueAnimator.INFINITE);
        translationYAnim.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(translationYAnim);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // A duration set on the AnimatorSet overrides the duration of each child.
        animatorSet.setDuration(this.animationDuration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorEndListener(3, this));
    }

    public final void setImageUrl(String url) {
        // Glide loads the URL asynchronously, tied to this view's context.
        Glide.with(getContext()).load(url).into(this);
    }
}
