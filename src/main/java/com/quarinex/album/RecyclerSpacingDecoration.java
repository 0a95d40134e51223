package com.quarinex.album;

/** SHELL */
public class RecyclerSpacingDecoration {
}
