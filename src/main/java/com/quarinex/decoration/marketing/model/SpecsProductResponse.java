/*
 * Wraps a list of SpecsProductInfo entries under result; the list starts empty, so getResult
 * returns a usable list unless setResult stores null.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import params.JsParam;

public class SpecsProductResponse implements JsParam {


    private ArrayList<SpecsProductInfo> result = new ArrayList<>();

    public ArrayList<SpecsProductInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<SpecsProductInfo> result) {
        this.result = result;
    }
}
