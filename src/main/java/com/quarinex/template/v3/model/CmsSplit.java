package com.quarinex.template.v3.model;

import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;

/**
 * A component that the page shows as several list items.
 */
public interface CmsSplit {
    ArrayList<CmsModel> splitList();
}
