package app.network2;

import java.util.HashMap;
import java.util.Map;

import requestparams.RequestParamsBuilder;

/**
 * The request parameters that go out as headers.
 */
public final class ParamSigner {

    private ParamSigner() {
    }

    /**
     * The common parameters of the signed-in user (token, userId, ...) with signtimestamp and a
     * signature over the given ones.
     */
    public static Map<String, String> sign(Map<String, String> params) {
        return RequestParamsBuilder.getInstance().buildSignedParams(params);
    }

    /**
     * A copy that the caller may change; empty for null.
     */
    public static Map<String, String> copyParams(Map<String, String> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }
}
