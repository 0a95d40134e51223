package com.pili.pldroid.player;

/** Pili player (PLDroidPlayer, vendor; stand-in, see widget.PLVideoView): the Info callback. */
public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
