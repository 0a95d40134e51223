package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosGetSystemParamsRequest implements JsParam, Serializable {
}
