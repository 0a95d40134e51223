package com.pili.pldroid.player;

/** Pili player (PLDroidPlayer, vendor; stand-in, see widget.PLVideoView): the Prepared callback. */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
