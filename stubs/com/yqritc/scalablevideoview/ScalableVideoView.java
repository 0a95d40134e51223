package com.yqritc.scalablevideoview;

/** SHELL */
public class ScalableVideoView {
}
