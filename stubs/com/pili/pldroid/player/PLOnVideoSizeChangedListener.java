package com.pili.pldroid.player;

/** SHELL */
public class PLOnVideoSizeChangedListener {
}
