package com.daldenia.app.pos.pandian.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells the recount screens that the tasks changed (a recount saved or cancelled, tasks handed to a counter), so
 * the lists that observe it load again.
 */
public class PosRefurbishesLiveData extends MutableLiveData<PosRefurbishesLiveData.PosRefurbishesEvent> {
    private static final PosRefurbishesLiveData INSTANCE = new PosRefurbishesLiveData();

    public static PosRefurbishesLiveData getInstance() {
        return INSTANCE;
    }

    public static class PosRefurbishesEvent {
        private final boolean refresh;

        public PosRefurbishesEvent(boolean refresh) {
            this.refresh = refresh;
        }

        public boolean isRefurbishes() {
            return refresh;
        }
    }
}
