package com.quarinex.cms4.activity.ui.mvvm.viewmodel;

/**
 * Inherits the fields, the initial state and the pool request of CmsGarnoRexViewModel
 * unchanged.
 */
public class CmsBrandGarnoRexViewModel extends CmsGarnoRexViewModel{

}
