package com.quarinex.basic.base.jetpack;

import androidx.databinding.ViewDataBinding;

/**
 * A data binding fragment that loads its data when it is first shown: subclasses put the loading in
 * doLazyRequest, which KidBaseFragment runs once, the first time the fragment is visible with its views.
 */
public abstract class JPLazyFragment<B extends ViewDataBinding> extends JPBaseFragment<B> {
}
