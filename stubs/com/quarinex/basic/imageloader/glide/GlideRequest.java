package com.quarinex.basic.imageloader.glide;

/** SHELL */
public class GlideRequest {
}
