/*
 * Builds a vertical camera toolbar from a layout with beauty, switch-camera and mirror buttons,
 * and routes their clicks through a BeautyActionListener. The beauty button toggles a PopupWindow
 * holding three LiveBeautySeekBars for level, whiten and redden. A change on any one bar reports
 * all three as 0–1 fractions. setBeautyValues only stores starting percentages, which are applied
 * when the popup opens and a bar still reads 0. The popup is dismissed when the layout is
 * detached.
 */
package com.daldenia.app.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.daldenia.component.live.R;

public class LiveCameraActionLayout extends LinearLayout implements View.OnClickListener {
    public ImageView mirrorButton;
    public Context context;
    public BeautyActionListener actionListener;
    public View beautyView;
    public PopupWindow beautyPopup;
    public boolean mirrorEnabled = true;
    /**
     * Percentages 0–100 from setBeautyValues. They are read only in toggleBeautyPanel.
     */
    public int levelValue, reddenValue, whitenValue;
    public LiveBeautySeekBar levelSeekBar, whitenSeekBar, reddenSeekBar;


    public LiveCameraActionLayout(Context context) {
        this(context, null);
    }

    public LiveCameraActionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCameraActionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initBeautyPanel();
    }

    @SuppressLint("CheckResult")
    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.live_view_camera_action_layout, this);
        mirrorButton = findViewById(R.id.iv_switch_mirror);
        mirrorButton.setOnClickListener(this);
        findViewById(R.id.iv_beauty).setOnClickListener(this);
        findViewById(R.id.iv_switch_camera).setOnClickListener(this);
    }

    public final void initBeautyPanel() {
        // Inflated with no parent because this view becomes the popup's content, not a child of
        // this layout.
        beautyView = LayoutInflater.from(context).inflate(R.layout.live_view_beauty_set, null);
        beautyPopup = new PopupWindow(beautyView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable popups need a background drawable to dismiss on outside
        // taps. ColorDrawable(0) is fully transparent.
        beautyPopup.setFocusable(true);
        beautyPopup.setBackgroundDrawable(new ColorDrawable(0));
        beautyPopup.setOutsideTouchable(true);

        levelSeekBar = beautyView.findViewById(R.id.seek_level);
        whitenSeekBar = beautyView.findViewById(R.id.seek_whiten);
        reddenSeekBar = beautyView.findViewById(R.id.seek_redden);

        // Each bar's listener reads the other two bars' current progress, so the callback always
        // gets the full triple. For example, level moved to 40 with whiten 20 and redden 0 sends
        // (0.4, 0.2, 0.0).
        levelSeekBar.setOnProgressListener(new LiveBeautySeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (actionListener != null) {
                    actionListener.onBeautyChanged(progress / 100.f, whitenSeekBar.getProgress() / 100.f, reddenSeekBar.getProgress() / 100.f);
                }
            }
        });
        whitenSeekBar.setOnProgressListener(new LiveBeautySeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (actionListener != null) {
                    actionListener.onBeautyChanged(levelSeekBar.getProgress() / 100.f, progress / 100.f, reddenSeekBar.getProgress() / 100.f);
                }
            }
        });
        reddenSeekBar.setOnProgressListener(new LiveBeautySeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (actionListener != null) {
                    actionListener.onBeautyChanged(levelSeekBar.getProgress() / 100.f, whitenSeekBar.getProgress() / 100.f, progress / 100.f);
                }
            }
        });
    }

    public void setBeautyValues(float level, float whiten, float redness) {
        // Truncates rather than rounds, so 0.567 becomes 56. Inputs above 1.0 produce values over
        // 100, which setProgress later ignores.
        levelValue = (int) (level * 100);
        reddenValue = (int) (redness * 100);
        whitenValue = (int) (whiten * 100);
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, every click is ignored, including the beauty toggle.
        if (actionListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_beauty) {
            toggleBeautyPanel();
        } else if (id == R.id.iv_switch_camera) {
            // This branch only reads the facing back from the listener and updates the mirror
            // button's visibility.
            int facing = actionListener.getCameraFacing();
            // The mirror button is shown only when the listener reports facing 0 and mirroring is
            // enabled.
            mirrorButton.setVisibility(facing == 0 && mirrorEnabled ? VISIBLE : GONE);
        } else if (id == R.id.iv_switch_mirror) {
            // A mirror state of 0 selects the mirror_true icon; any other value selects
            // mirror_false.
            int state = actionListener.getMirrorState();
            mirrorButton.setImageResource(state == 0 ? R.drawable.live_icon_mirror_true : R.drawable.live_icon_mirror_false);
        }
    }

    public final void toggleBeautyPanel() {
        if (beautyPopup != null) {
            if (beautyPopup.isShowing()) {
                beautyPopup.dismiss();
            } else {
                // measure(0, 0) measures with UNSPECIFIED in both directions, giving the panel its
                // natural height before it is shown. The popup's top is set to this view's screen
                // top minus that height: a top of 1500 with a height of 400 places it at 1100.
                beautyView.measure(0, 0);
                int paletteHeight = beautyView.getMeasuredHeight();
                int paletteWidth = beautyView.getMeasuredWidth();
                int[] location = new int[2];
                getLocationOnScreen(location);
                beautyPopup.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - paletteHeight);
                // A bar that already reads above 0 keeps its value, and a bar at 0 takes the
                // stored value. Each setProgress call that is accepted fires onBeautyChanged when
                // a listener is set.
                levelSeekBar.setProgress(levelSeekBar.getProgress() > 0 ? levelSeekBar.getProgress() : levelValue);
                reddenSeekBar.setProgress(reddenSeekBar.getProgress() > 0 ? reddenSeekBar.getProgress() : reddenValue);
                whitenSeekBar.setProgress(whitenSeekBar.getProgress() > 0 ? whitenSeekBar.getProgress() : whitenValue);
            }
        }
        // Runs on every call, whether the popup opened or closed, and passes null as the tip
        // message.
        if (actionListener != null) {
            actionListener.onCameraActionTip(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing before detach keeps the popup from staying on screen without its anchor view.
        if (beautyPopup != null && beautyPopup.isShowing()) {
            beautyPopup.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void setMirrorEnabled(boolean b) {
        this.mirrorEnabled = b;
    }

    public void setOnCameraActionViewListener(BeautyActionListener listener) {
        this.actionListener = listener;
    }

    public interface BeautyActionListener {
        void onBeautyChanged(float level, float whiten, float redden);

        int getMirrorState();

        void onCameraActionTip(String message);

        int getCameraFacing();
    }
}
