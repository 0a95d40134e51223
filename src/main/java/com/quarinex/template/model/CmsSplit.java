package com.quarinex.template.model;

import java.util.ArrayList;

/**
 * A module that the page shows as several list items: the parser puts the pieces in its place.
 */
public interface CmsSplit {
    ArrayList<CmsModel> splitList();
}
