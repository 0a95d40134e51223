package com.quarinex.template.v3.model;

/**
 * A v3 component that the page shows as several list items.
 */
public interface CmsSplit extends com.quarinex.template.model.CmsSplit {
}
