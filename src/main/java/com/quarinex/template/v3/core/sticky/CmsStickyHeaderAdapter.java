package com.quarinex.template.v3.core.sticky;

/**
 * The v3 pages' sticky header adapter.
 */
public interface CmsStickyHeaderAdapter extends com.quarinex.template.core.sticky.CmsStickyHeaderAdapter {
}
