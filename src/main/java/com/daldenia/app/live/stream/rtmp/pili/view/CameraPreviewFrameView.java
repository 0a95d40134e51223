package com.daldenia.app.live.stream.rtmp.pili.view;

/** SHELL */
public class CameraPreviewFrameView {
}
