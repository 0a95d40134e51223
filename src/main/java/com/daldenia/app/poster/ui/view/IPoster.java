/*
 * Poster element contract: measure and layout hooks plus whatever JsParam declares.
 */
package com.daldenia.app.poster.ui.view;

import params.JsParam;

public interface IPoster extends JsParam {
    void onMesure();
    void onLayout();
}
