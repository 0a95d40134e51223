package com.daldenia.app.live.ui.view;

/** SHELL */
public class LiveChatProductLayout_V2 {
}
