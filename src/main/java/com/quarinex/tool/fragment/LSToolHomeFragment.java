/*
 * Routes the tool home screen under the path "toolhome" and adds analytics reporting to the
 * inherited tools fragment. Search clicks and tool parameters go to Monitor.onMonitorMethod, and
 * page enter and exit go to onMonitorEnter and onMonitorExit. Enter is reported when the fragment
 * becomes at once not hidden, user-visible and resumed, whichever lifecycle callback brings that
 * about, and exit when one of those conditions is lost. All enter and exit reports pass identical
 * description and code strings and differ only in the method name and argument arrays.
 */
package com.quarinex.tool.fragment;

import com.quarinex.monitor.Monitor;

import router.Route;

import app.urls.ApiUrls;

@Route(path = "toolhome")
public class LSToolHomeFragment extends LSB2BToolsFragment {

    //搜索点击报表
    @Override
    public void onSearchReport() {
        // The search report carries no data: its single param is the empty string and its argument
        // arrays are empty.
        String[] params = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                "com.quarinex.tool.fragment.LSToolHomeFragment", "onSearchReport", false, new Object[0], null,
                void.class, 0, "\u6539\u7248\u5de5\u5177\u9875\u70b9\u51fb\u641c\u7d22", "150246", "300462", "0",
                new String[]{"param"}, params, new String[]{""});
    }

    @Override
    public void reportToolsParams(String toolsParams) {
        // String.valueOf turns a null argument into the text "null", so the params entry is never
        // null; the raw argument is also passed separately with its String type.
        String[] params = {String.valueOf(toolsParams)};
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                "com.quarinex.tool.fragment.LSToolHomeFragment", "reportToolsParams", false,
                new Object[]{toolsParams}, new Class[]{String.class}, void.class, 0,
                "\u6539\u7248\u5de5\u5177\u9875\u5751\u4f4d", "150246", "300465", "0", new String[]{"param"},
                params, new String[]{"$1"});
    }

    @Override
    public String getCmsUrl() {
        // Overrides the inherited URL getter with the tool home constant from ApiUrls.
        return ApiUrls.toolsHomeNewJsonUrl;
    }

    //进入，离开
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The superclass handles the change first. Hiding always reports exit, while unhiding
        // counts as enter only if the fragment is also user-visible and resumed; a paused or
        // non-visible fragment reports its enter later from onResume or setUserVisibleHint.
        super.onHiddenChanged(hidden);
        if (hidden) {
            String[] params = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                    "com.quarinex.tool.fragment.LSToolHomeFragment", "onHiddenChanged", false,
                    new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "\u6539\u7248\u5de5\u5177\u9875", "150246", "150246", "0", new String[]{"param"}, params,
                    new String[]{""});
        } else if (getUserVisibleHint() && isResumed()) {
            String[] params = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                    "com.quarinex.tool.fragment.LSToolHomeFragment", "onHiddenChanged", false,
                    new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "\u6539\u7248\u5de5\u5177\u9875", "150246", "150246", "0", new String[]{"param"}, params,
                    new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden or non-visible fragment was never reported as entered, so no exit is reported
        // for it on pause.
        if (!isHidden() && getUserVisibleHint()) {
            String[] params = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                    "com.quarinex.tool.fragment.LSToolHomeFragment", "onPause", false, new Object[0], null, void.class,
                    0, "\u6539\u7248\u5de5\u5177\u9875", "150246", "150246", "0", new String[]{"param"}, params,
                    new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: coming back to the foreground counts as enter only when the fragment is
        // shown and user-visible.
        if (!isHidden() && getUserVisibleHint()) {
            String[] params = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                    "com.quarinex.tool.fragment.LSToolHomeFragment", "onResume", false, new Object[0], null, void.class,
                    0, "\u6539\u7248\u5de5\u5177\u9875", "150246", "150246", "0", new String[]{"param"}, params,
                    new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint must be read before super.setUserVisibleHint changes it, so enter fires
        // only on a false-to-true change; for example, true followed by true again reports
        // nothing.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !wasVisible && !isHidden() && isResumed()) {
            String[] params = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                    "com.quarinex.tool.fragment.LSToolHomeFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "\u6539\u7248\u5de5\u5177\u9875", "150246", "150246", "0", new String[]{"param"}, params,
                    new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            // Losing the hint while resumed reports exit, whatever the hidden state.
            String[] params = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSToolHomeFragment",
                    "com.quarinex.tool.fragment.LSToolHomeFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "\u6539\u7248\u5de5\u5177\u9875", "150246", "150246", "0", new String[]{"param"}, params,
                    new String[]{""});
        }
    }
}
