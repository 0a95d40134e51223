package com.quarinex.component.share;

import bridge.JsParam;

/**
 * Carries no fields; only its type as a JsParam matters.
 */
public class ShareFinish implements JsParam {
}
