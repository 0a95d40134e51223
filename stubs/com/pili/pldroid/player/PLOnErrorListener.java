package com.pili.pldroid.player;

/** Pili player (PLDroidPlayer, vendor; stand-in, see widget.PLVideoView): the Error callback. */
public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
