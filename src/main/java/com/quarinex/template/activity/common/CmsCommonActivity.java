/*
 * Hosts a stack of CMS page fragments inside one container, keyed by tab key. showTab either
 * reuses a cached fragment by unwinding the stack down to it, or creates, caches and pushes a new
 * one. popFragment keeps fragmentCache in step with fragmentStack, and showFragment swaps the
 * visible fragment with hide and show transactions. Back presses and fixed tab clicks from child
 * fragments drive this same stack.
 */
package com.quarinex.template.activity.common;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.template.activity.core.CmsPageStackListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.jetbrains.annotations.Nullable;

/**
 * CMS的activity基类，封装CMS相关的逻辑
 *
 */

public abstract class CmsCommonActivity extends KidBaseActivity implements CmsPageStackListener {

    //当前TAB初始tab key, 由子类提供
    public String initialPage;
    /**
     * The fragment last passed to showFragment; it is hidden when a different one is shown.
     */
    public Fragment currentFragment;
    /**
     * Maps each trimmed tab key to its fragment; an entry is kept only while its fragment is on
     * fragmentStack, because popFragment removes it.
     */
    public final Map<String, Fragment> fragmentCache = new HashMap<>();
    public final Stack<Fragment> fragmentStack = new Stack<>();

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // initialPage is set by the subclass before this runs; if it is null or empty, nothing is
        // shown.
        showTab(initialPage);
    }

    public final void showTab(String key) {
        // A null or empty key is ignored. Keys are trimmed, so " home" and "home" share one cache
        // entry.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        key = key.trim();
        Fragment fragment = fragmentCache.get(key);
        // Unknown key: the subclass builds the fragment, which is then cached, pushed and shown.
        if (fragment == null) {
            Fragment frag = createFragment(key);
            fragmentCache.put(key, frag);
            fragmentStack.push(frag);
            showFragment(frag);
        } else {
            // Known key: every fragment above it is popped. For example, stack [A, B, C] with the
            // key for A pops C and then B, and shows A. The popped fragments also leave the cache,
            // so their keys are created afresh next time.
            try {
                Fragment top = null;
                while (fragment != top) {
                    top = fragmentStack.peek();
                    if (fragment != top) {
                        //peek throws once the stack is empty, so try-catch it
                        popFragment();
                    }
                }
                showFragment(top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pops the top fragment and drops the first cache entry that holds that same instance.
     * Stack.pop throws EmptyStackException on an empty stack, so callers guard against that.
     */
    public final Fragment popFragment() {
        Fragment top = fragmentStack.pop();
        Iterator<Map.Entry<String, Fragment>> it = fragmentCache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Fragment> item = it.next();
            if (item.getValue() == top) {
                it.remove();
                break;
            }
        }
        return top;
    }

    public final synchronized void showFragment(final Fragment fragment) {
        // Showing the fragment that is already current does nothing.
        if (currentFragment != fragment) {
            FragmentManager fm = getSupportFragmentManager();
            if (currentFragment != null) {
                fm.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
            // A fragment already in the manager is only unhidden; a new one is added into the
            // subclass's container.
            if (fragment.isAdded()) {
                fm.beginTransaction().show(fragment).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                // The removal runs first: run later, it would clear the container id that add sets.
                fm.executePendingTransactions();
                fm.beginTransaction().add(getContainerId(), fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCmsFixedTabClick(String pageCode) {
        showTab(pageCode);
    }

    @Override
    public void onBackPressed() {
        // With one fragment or none left, back falls through to the default activity handling.
        // Otherwise the top page is dropped and the one below becomes visible.
        if (fragmentStack.size() <= 1) {
            super.onBackPressed();
        } else {
            popFragment();
            try {
                Fragment top = fragmentStack.peek();
                showFragment(top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 子类提供, 根据tab key，创建响应的Fragment
     */
    public abstract Fragment createFragment(String key);

    /**
     * View id of the container that every new fragment is added into.
     */
    public abstract int getContainerId();

}
