/*
 * Extends the base response model with a content object. That object wraps a list of untyped maps,
 * so callers get code, errmsg, errno and msg from the parent plus content.result here.
 */
package com.quarinex.component.function.ai.response;

import java.util.List;
import java.util.Map;

import params.JsParam;

public class KWAISendResponseWithIM extends KWAIRespModel implements JsParam {
    private ContectObj content;

    public ContectObj getContent() {
        return content;
    }

    public void setContent(ContectObj content) {
        this.content = content;
    }

    /**
     * Holds only the result list, which stays null until setResult is called; the maps use Object
     * keys and values, so callers must cast entries themselves.
     */
    public static class ContectObj implements JsParam{

        public List<Map<Object, Object>> getResult() {
            return result;
        }

        public void setResult(List<Map<Object, Object>> result) {
            this.result = result;
        }

        private List<Map<Object,Object>> result;
    }
}
