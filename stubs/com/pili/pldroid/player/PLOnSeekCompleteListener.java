package com.pili.pldroid.player;

/** Pili player (PLDroidPlayer, vendor; stand-in, see widget.PLVideoView): the SeekComplete callback. */
public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
