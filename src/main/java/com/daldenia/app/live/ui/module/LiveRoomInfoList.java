/*
 * Holds a list of LiveRoomInfo in a public field with no accessors; the field is null until
 * assigned.
 */
package com.daldenia.app.live.ui.module;

import bean.Bean;

import java.util.List;

public class LiveRoomInfoList implements Bean {
    public List<LiveRoomInfo> list;
}
