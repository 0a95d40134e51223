package com.quarinex.album.model;

/**
 * The title row of a date group in the album grid, with its select-all state.
 */
public class TitlePhoto extends Photo {
    public boolean checked;
}
