/*
 * Wraps a map of header names to values. The map is built through the nested builder, which
 * rejects a null map, while the no-argument constructor leaves the map null.
 */
package app.network2;

import java.util.HashMap;
import java.util.Map;

public class CommonHeaders {
    public Map<String, String> headers;

    public CommonHeaders(HeadersBuilder builder){
        // Keeps the builder's own map reference, not a copy, so later changes made to that map
        // through the builder show up here.
        headers = builder.headers;
    }

    public CommonHeaders(){

    }

    public static class HeadersBuilder {

        public Map<String, String> headers = new HashMap<>();

        public HeadersBuilder headers(Map<String, String> headers){
            if(headers == null){
                throw new IllegalArgumentException("headers == null");
            }
            this.headers = headers;
            return this;
        }

        public CommonHeaders build(){
            return new CommonHeaders(this);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
