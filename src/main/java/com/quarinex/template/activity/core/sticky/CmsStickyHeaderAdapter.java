package com.quarinex.template.activity.core.sticky;

/**
 * The sticky header adapter of every CMS page.
 */
public interface CmsStickyHeaderAdapter extends com.quarinex.template.v3.core.sticky.CmsStickyHeaderAdapter {
}
