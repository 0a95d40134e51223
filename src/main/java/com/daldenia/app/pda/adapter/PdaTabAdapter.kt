/*
 * Pager adapter whose page count, titles and fragments all come from constructor values and
 * lambdas held in var properties. It also records in currentFragment the fragment the pager last
 * made primary.
 */
package com.daldenia.app.pda.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PdaTabAdapter(
        fm: FragmentManager,
        var size: Int,
        var pageTitle: (position: Int) -> String,
        var getFragment: (position: Int) -> Fragment
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = size

    override fun getItem(position: Int): Fragment = getFragment(position)

    override fun getPageTitle(position: Int): CharSequence? = pageTitle(position)
    var currentFragment :Fragment?=null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // as? gives null rather than throwing when the page object is not a Fragment.
        currentFragment = `object` as? Fragment
        super.setPrimaryItem(container, position, `object`)
    }
}
