package com.quarinex.album.model;

/**
 * An empty cell that fills the last row of a date group in the album grid.
 */
public class FakePhoto extends Photo {
}
