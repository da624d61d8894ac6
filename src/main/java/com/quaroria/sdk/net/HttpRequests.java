/*
 * Static shortcuts that build a Request, attach the handler and start it in the background. They
 * return the Request so the caller can cancel it.
 */
package com.quaroria.sdk.net;

import java.util.Map;

public class HttpRequests {

    /**
     * For GET, params go into the URL; for POST without a body, they are sent as a query string. A
     * null or empty method falls back to GET.
     */
    public static Request request(String url, String method, Map<String, Object> params, ResponseHandler callback) {
        Request request = new Request.Builder(url)
                .setRequestMethod(method)
                .setParams(params)
                .build();
        request.setCallback(callback);
        request.execute2();
        return request;
    }

    public static Request get(String url, Map<String, Object> params, ResponseHandler callback) {
        return request(url, "GET", params, callback);
    }

    public static Request postJson(String url, String jsonStr, ResponseHandler callback) {
        Request request = new Request.Builder(url)
                .setRequestMethod("POST")
                .setParamBodyContent(new RequestBody("application/json;charset=utf-8", jsonStr))
                .build();
        request.setCallback(callback);
        request.execute2();
        return request;
    }

    /**
     * A POST whose body is the JSON string, as postJson.
     */
    public static Request post(String url, String jsonStr, ResponseHandler callback) {
        return postJson(url, jsonStr, callback);
    }

}
