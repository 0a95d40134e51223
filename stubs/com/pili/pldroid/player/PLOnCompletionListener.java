package com.pili.pldroid.player;

/** Pili player (PLDroidPlayer, vendor; stand-in, see widget.PLVideoView): the Completion callback. */
public interface PLOnCompletionListener {
    void onCompletion();
}
