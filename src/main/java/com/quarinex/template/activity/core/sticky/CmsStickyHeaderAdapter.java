package com.quarinex.template.activity.core.sticky;

/**
 * The activity pages' sticky header adapter.
 */
public interface CmsStickyHeaderAdapter extends com.quarinex.template.core.sticky.CmsStickyHeaderAdapter {
}
