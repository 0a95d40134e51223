/*
 * Shows event banners (buy, enter, like, follow, share) one after another: each slides in from the
 * left, holds, then fades out. setMessage only enqueues into pendingMessages, and a ConsumerThread
 * started in the constructor is given that queue with this view as its Consumer2, so messages
 * reach accept. accept pauses the consumer and posts showDanmu to the UI thread. The pause is
 * lifted only when a message has nothing to show or when its fade-out ends or is cancelled, so it
 * lasts for the whole life of each banner. Detaching from the window quits the consumer.
 */
package com.daldenia.app.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldenia.app.live.im.message.LiveCustomMessage;
import com.daldenia.component.live.R;

import java.util.concurrent.LinkedBlockingQueue;

import app.common2.DensityUtil;

/**
 * 进出场互动弹幕视图
 *
 */
public class LiveDanmuLayout extends LinearLayout implements ConsumerThread.Consumer2<LiveCustomMessage> {

    private TextView danmuText;
    private ImageView cartIcon;
    private LinearLayout itemLayout;
    /**
     * LinkedBlockingQueue without a capacity has no practical bound, so add in setMessage does not
     * block and a burst of events simply waits its turn.
     */
    private final LinkedBlockingQueue<LiveCustomMessage> pendingMessages = new LinkedBlockingQueue<>();
    /**
     * Fallback slide distance of 275dp in pixels, used while the banner has not yet been measured.
     */
    public int maxWidth;
    private ConsumerThread<LiveCustomMessage> danmuManager;

    public LiveDanmuLayout(Context context) {
        this(context, null);
    }

    public LiveDanmuLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDanmuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxWidth = DensityUtil.dpToPx(context, 275.0F);
        LayoutInflater.from(context).inflate(R.layout.live_view_danmu_layout, this);
        itemLayout = (LinearLayout) findViewById(R.id.ll_danmu_item);
        // Hidden until the first banner animation starts; the animation's start listener makes it
        // visible.
        itemLayout.setVisibility(GONE);
        cartIcon = (ImageView) findViewById(R.id.iv_cart);
        danmuText = (TextView) findViewById(R.id.tv_danmu);
        // A tap replays the slide, hold and fade sequence for the text already shown, and its
        // fade-out clears the pause again.
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slideInAndFadeOut(itemLayout);
            }
        });

        startDanmuManager();
    }

    private void startDanmuManager() {
        danmuManager = new ConsumerThread<LiveCustomMessage>(pendingMessages, this);
        danmuManager.start();
    }


    public void setMessage(LiveCustomMessage liveCustomMessage) {
        // Only queues the message; it is displayed later, through accept.
        pendingMessages.add(liveCustomMessage);
    }

    @Override
    public void accept(LiveCustomMessage liveCustomMessage) {
        // The pause is set here, before the UI post, and stays until showDanmu skips the message
        // or the fade-out listener clears it.
        danmuManager.setPause(true);
        post(new Runnable() {
            @Override
            public void run() {
                showDanmu(liveCustomMessage);
            }
        });
    }

    private void showDanmu(LiveCustomMessage liveCustomMessage) {
        // Messages with no event data or empty content are skipped, and the pause is cleared at
        // once so the next one can follow.
        if (liveCustomMessage == null || liveCustomMessage.mEventMessage == null || TextUtils.isEmpty(liveCustomMessage.mEventMessage.getContent())) {
            danmuManager.setPause(false);
            return;
        }

        String text = liveCustomMessage.mEventMessage.getContent();
        // For example, nick name "Ann" and content "joined" display as "Ann joined"; with no nick
        // name, only the content shows.
        if (!TextUtils.isEmpty(liveCustomMessage.mEventMessage.getNick_name())) {
            text = liveCustomMessage.mEventMessage.getNick_name() + " " + liveCustomMessage.mEventMessage.getContent();
        }

        danmuText.setText(text);
        // mType must be non-null, because a String switch on null throws. A type not listed here
        // keeps the icon and background left by the previous banner.
        switch (liveCustomMessage.mType) {
            case "event_buy":
                cartIcon.setVisibility(VISIBLE);
                itemLayout.setBackgroundResource(R.drawable.live_event_message_buy_bg);
                break;

            case "event_enter":
                cartIcon.setVisibility(GONE);
                itemLayout.setBackgroundResource(R.drawable.live_event_message_enter);
                break;

            case "event_like":
            case "event_follow":
                cartIcon.setVisibility(GONE);
                itemLayout.setBackgroundResource(R.drawable.live_event_message_follow);
                break;

            case "event_share":
                cartIcon.setVisibility(GONE);
                itemLayout.setBackgroundResource(R.drawable.live_event_message_share_bg);
                break;
        }

        slideInAndFadeOut(itemLayout);

    }

    private void slideInAndFadeOut(final View view) {
        // 1. 开始位置在屏幕最左侧（负的视图宽度，让它完全在屏幕外左侧）
        int viewWidth = view.getMeasuredWidth();
        // getMeasuredWidth is 0 before the first measure, for example while the view is still
        // GONE, so maxWidth stands in as the slide distance. A measured width of 600px slides from
        // translationX -600 to 0.
        if (viewWidth == 0) {
            viewWidth = maxWidth;
        }
        float startX = -viewWidth;
        // 2. 滑动到出现，结束位置在屏幕左侧
        float endX = 0f;

        // 创建一个ObjectAnimator，动画的属性是TranslationX，从屏幕最左侧滑动到屏幕左侧
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        // Timeline: 1500ms slide, then a 2000ms hold, then a 200ms fade, about 3.7 seconds per
        // banner. The hold is an alpha 1-to-1 animator that changes nothing visible and only takes
        // up time.
        slideIn.setDuration(1500); // 1.5秒滑动到屏幕左侧，显示并停留

        // 3. 滑动完成后保持不透明停留
        ObjectAnimator fadeInFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);
        fadeInFadeOut.setDuration(2000); // 2秒的显示时间

        // 创建一个动画集合，确保滑动结束后再进行停留
        AnimatorSet animatorSet = new AnimatorSet();
        // before() starts the hold only after the slide ends. The fade is a separate set, started
        // from this set's end listener.
        animatorSet.play(slideIn).before(fadeInFadeOut);

        // 淡出的动画
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOut.setDuration(200); // 200毫秒消失

        AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
        fadeOutAnimatorSet.play(fadeOut);

        // 淡出结束或取消后恢复消息消费
        fadeOutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Clearing the pause lets the next queued message through. The view ends GONE at
                // alpha 0, which the next start listener resets.
                danmuManager.setPause(false);
                // 淡出后隐藏视图
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade also resumes consumption, but leaves the view's visibility as
                // it was.
                danmuManager.setPause(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


        // 添加动画监听器：滑动和停留完成后开始淡出
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha and visibility are reset because the previous fade-out left the view at
                // alpha 0 and GONE.
                view.setAlpha(1f);
                view.setVisibility(View.VISIBLE); // 开始时显示视图
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 停留后逐渐透明度淡出
                fadeOutAnimatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // 开始动画
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The consumer was started only in the constructor, so a view that is attached again after
        // this has no new consumer running.
        danmuManager.quit();
        super.onDetachedFromWindow();
    }
}
