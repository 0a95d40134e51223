package com.pili.pldroid.player.widget;

/** SHELL */
public class PLVideoView {
}
