package com.quarinex.component.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view under UpMarqueeView: its out-animation slides the text up and fades it out, and the
 * end of that animation (onAnimationEnd) is where the marquee swaps the text; the in-animation slides
 * the next text up from below.
 */
public class UpMarqueeTextView extends AppCompatTextView implements Animator.AnimatorListener {

    public static final long ANIMATION_DURATION = 400;

    public Animator outAnimator;
    public Animator inAnimator;
    public UpMarqueeView.OnIndexChangedListener indexChangedListener;

    public UpMarqueeTextView(Context context) {
        super(context);
    }

    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnIndexChangedListener(UpMarqueeView.OnIndexChangedListener listener) {
        this.indexChangedListener = listener;
    }

    public final void initOutAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "translationY", 0f, -getHeight()),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        set.setDuration(ANIMATION_DURATION);
        set.addListener(this);
        outAnimator = set;
    }

    public final void initInAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0f),
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f));
        set.setDuration(ANIMATION_DURATION);
        inAnimator = set;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
