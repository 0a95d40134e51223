package com.quarinex.album.model;

/**
 * The camera cell of the album grid: taking a picture instead of picking one.
 */
public class CameraPhoto extends Photo {
}
