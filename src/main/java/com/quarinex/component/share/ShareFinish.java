/*
 * An empty JsParam implementation that carries no data of its own.
 */
package com.quarinex.component.share;

import params.JsParam;

public class ShareFinish implements JsParam {
}
