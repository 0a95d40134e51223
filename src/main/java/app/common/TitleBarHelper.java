/*
 * Sets up a TitleBarLayout: title text, text color, an optional back button, an optional
 * right-hand action and, in some methods, the status bar. The setup methods differ in how they
 * choose colors: setupTitleBarFull, setupTitleBarDefault and setupTitleBarWithClickListener read
 * color keys from AppConfig, setupTitleBarBlack fixes black text, and setupTitleBarTheme uses
 * theme resources and a dark status bar. The init methods are shortcuts that supply the background
 * color, action and navigation flag to setupTitleBarFull, or a back-press listener to
 * setupTitleBarWithClickListener. Only setupTitleBarFull accepts a null layout and sets a
 * background color.
 */
package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinex.component.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import interceptors.AppConfig;

import app.actionbar.Action2;

import app.common2.DensityUtil;

import statusbar.StatusBarUtils;

public class TitleBarHelper {
    /**
     * 初始化标题栏、状态栏、物理返回键-全
     *
     * @param titleBarLayout
     * @param activity
     */
    public static void setupTitleBarFull(TitleBarLayout titleBarLayout, final Activity activity, String title, int color, Action2 action, boolean isShowNav) {
        // A null layout returns before any step, so the status bar is left unchanged as well.
        if (titleBarLayout == null) {
            return;
        }
        titleBarLayout.setTitle(title);
        // color is a color resource id resolved against the activity, not an ARGB value; the init
        // shortcuts pass theme_title_bar_bg_color.
        titleBarLayout.setBackgroundColor(ContextCompat.getColor(activity, color));
        // Any non-empty value goes to Color.parseColor, which throws IllegalArgumentException for
        // text it cannot parse, such as "blue2"; an empty or missing value gives white text.
        String style_titleBarTextColor = AppConfig.getValue("style_titleBarTextColor");
        if (!TextUtils.isEmpty(style_titleBarTextColor)) {
            titleBarLayout.setTitleTextColor(Color.parseColor(style_titleBarTextColor));
        } else {
            titleBarLayout.setTitleTextColor(Color.WHITE);
        }
        // Only emptiness is tested: any non-empty string switches the status bar to dark mode, and
        // an empty one leaves it as it is.
        String style_titleBarSystemDark = AppConfig.getValue("style_titleBarSystemDark");
        if (!TextUtils.isEmpty(style_titleBarSystemDark)) {
            StatusBarUtils.setDarkMode(activity);
        }
        if (isShowNav) {
            // 48 is in dp; DensityUtil converts it to pixels for this activity.
            titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48));
            // A configured text color is paired with title_back_black and the default white text
            // with ls_icon_back, so the icon follows the same config key as the title.
            if (!TextUtils.isEmpty(style_titleBarTextColor)) {
                titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            } else {
                titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
            }
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the activity with finish, so any onBackPressed override in the
                    // activity is skipped.
                    activity.finish();
                }
            });
        }
        // Passing null leaves the bar without a right-hand action.
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    /**
     * Same text color and icon rules as setupTitleBarFull, but the caller supplies the back
     * listener, and neither the background nor the status bar is touched; a null layout throws
     * NullPointerException on the first call.
     */
    public static void setupTitleBarWithClickListener(TitleBarLayout titleBarLayout, final Activity context, String str, View.OnClickListener onClickListener, Action2 action, boolean isShowNav) {
        titleBarLayout.setTitle(str);
        String style_titleBarTextColor = AppConfig.getValue("style_titleBarTextColor");
        if (!TextUtils.isEmpty(style_titleBarTextColor)) {
            titleBarLayout.setTitleTextColor(Color.parseColor(style_titleBarTextColor));
        } else {
            titleBarLayout.setTitleTextColor(Color.WHITE);
        }
        if (isShowNav) {
            titleBarLayout.setNavigationWidth(DensityUtil.dip2px(context, 48));
            if (!TextUtils.isEmpty(style_titleBarTextColor)) {
                titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            } else {
                titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
            }
            // The listener is attached only when isShowNav is true; with false it is ignored.
            titleBarLayout.setNavigationOnClickListener(onClickListener);
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    /**
     * An alias that passes every argument unchanged to setupTitleBarDefault.
     */
    public static void setupTitleBar(TitleBarLayout titleBarLayout, final Activity activity, String title, Action2 action, boolean isShowNav) {
        setupTitleBarDefault(titleBarLayout, activity, title, action, isShowNav);
    }

    /**
     * Behaves like setupTitleBarFull except that it sets no background color and does not check
     * the layout for null.
     */
    public static void setupTitleBarDefault(TitleBarLayout titleBarLayout, final Activity activity, String title, Action2 action, boolean isShowNav) {
        titleBarLayout.setTitle(title);
        String style_titleBarTextColor = AppConfig.getValue("style_titleBarTextColor");
        if (!TextUtils.isEmpty(style_titleBarTextColor)) {
            titleBarLayout.setTitleTextColor(Color.parseColor(style_titleBarTextColor));
        } else {
            titleBarLayout.setTitleTextColor(Color.WHITE);
        }
        String style_titleBarSystemDark = AppConfig.getValue("style_titleBarSystemDark");
        if (!TextUtils.isEmpty(style_titleBarSystemDark)) {
            StatusBarUtils.setDarkMode(activity);
        }
        if (isShowNav) {
            titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48));
            if (!TextUtils.isEmpty(style_titleBarTextColor)) {
                titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            } else {
                titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
            }
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    public static void setupTitleBarBlack(TitleBarLayout titleBarLayout, final Activity activity, String title, Action2 action, boolean isShowNav) {
        titleBarLayout.setTitle(title);
        // The text is always black and the icon always title_back_black; AppConfig and the status
        // bar are not consulted.
        titleBarLayout.setTitleTextColor(Color.BLACK);
        if (isShowNav) {
            titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48));
            titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    public static void setupTitleBarTheme(TitleBarLayout titleBarLayout, final Activity activity, String title, Action2 action, boolean isShowNav) {
        titleBarLayout.setTitle(title);
        // The text color comes from a theme color resource, read through Resources.getColor(int),
        // which takes no theme argument.
        titleBarLayout.setTitleTextColor(activity.getResources().getColor(R.color.theme_title_bar_text_color));
        // A dark status bar is applied unconditionally, unlike the config-driven methods.
        StatusBarUtils.setDarkMode(activity);
        if (isShowNav) {
            titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48));
            titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            // The divider color is set only inside the navigation branch, so without a back button
            // the divider keeps the layout's own color.
            titleBarLayout.setDividerColor(activity.getResources().getColor(R.color.theme_primary_cutoff_color));
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    /**
     * 初始化标题栏、状态栏、物理返回键-普通
     *
     * @param titleBarLayout
     * @param context
     * @param str
     */
    public static void initTitleBar(TitleBarLayout titleBarLayout, Activity context, String str) {
        // The common case: theme background color, no right-hand action, back button shown.
        setupTitleBarFull(titleBarLayout, context, str, R.color.theme_title_bar_bg_color, null, true);
    }

    /**
     * titleColor is passed as the background color resource, not as the title text color.
     */
    public static void initTitleBarWithColor(TitleBarLayout titleBarLayout, Activity context, String str, int titleColor) {
        setupTitleBarFull(titleBarLayout, context, str, titleColor, null, true);
    }

    /***
     * @param titleBarLayout
     * @param context
     * @param str
     * @param titleColor
     * @param isShowNav
     */
    public static void initTitleBarWithColorNav(TitleBarLayout titleBarLayout, Activity context, String str, int titleColor, boolean isShowNav) {
        // Like initTitleBarWithColor, but the caller decides whether the back button appears.
        setupTitleBarFull(titleBarLayout, context, str, titleColor, null, isShowNav);
    }


    /**
     * 初始化标题栏、状态栏、物理返回键-带右侧按钮
     *
     * @param titleBarLayout
     * @param context
     * @param str
     * @param action
     */
    public static void initTitleBarWithAction(TitleBarLayout titleBarLayout, Activity context, String str, Action2 action) {
        // Theme background with the given right-hand action, and the back button always shown.
        setupTitleBarFull(titleBarLayout, context, str, R.color.theme_title_bar_bg_color, action, true);
    }

    public static void initTitleBarWithActionNav(TitleBarLayout titleBarLayout, Activity context, String str, Action2 action, boolean isShowNav) {
        // Like initTitleBarWithAction, but the back button depends on isShowNav.
        setupTitleBarFull(titleBarLayout, context, str, R.color.theme_title_bar_bg_color, action, isShowNav);
    }

    /**
     * 初始化标题栏、状态栏、物理返回键-全
     *
     * @param titleBarLayout
     * @param context
     * @param str
     * @param isShowNav
     */
    public static void initTitleBarNav(TitleBarLayout titleBarLayout, Activity context, String str, boolean isShowNav) {
        // Theme background and no action; only the back button is configurable.
        setupTitleBarFull(titleBarLayout, context, str, R.color.theme_title_bar_bg_color, null, isShowNav);
    }

    /**
     * 初始化标题栏、状态栏、点击监听-普通
     *
     * @param titleBarLayout
     * @param context
     * @param str
     */
    public static void initTitleBarWithClickBack(TitleBarLayout titleBarLayout, final Activity context, String str) {
        // No action and the back button shown; the button calls onBackPressed instead of finish.
        initTitleBarWithBackPress(titleBarLayout, context, str, null, true);
    }

    public static void initTitleBarWithBackPress(TitleBarLayout titleBarLayout, final Activity context, String str, Action2 action, boolean isShowNav) {

        // Back goes through onBackPressed, so the activity's own override of it runs, unlike the
        // finish-based methods.
        setupTitleBarWithClickListener(titleBarLayout, context, str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onBackPressed();
            }
        }, action, isShowNav);
    }

}
