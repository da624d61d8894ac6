/*
 * Bridges raw HTTP responses to typed results. CallbackAdapter receives the response, parses its
 * body as JSON, has its subclass build an ApiResult and routes the outcome to an APICallback's
 * success or error method. onSuccessWithBody forwards to onSuccess unless overridden, which lets a
 * caller also see the raw body.
 */
package com.quaroria.sdk.net;

import org.json.JSONObject;

import com.quaroria.sdk.model.ApiResult;

public abstract class APICallback<T extends ApiResult> {
    public abstract void onSuccess(T result);

    public void onSuccessWithBody(String body, T result) {
        onSuccess(result);
    }

    public abstract void onError(String errcode, String errmsg);

    public static abstract class CallbackAdapter<T extends ApiResult> implements ResponseHandler {
        private APICallback apiCallback;

        public CallbackAdapter(APICallback apiCallback) {
            this.apiCallback = apiCallback;
        }

        public abstract T deserialize(JSONObject jsonObject);

        @Override
        public void onResult(HttpResponse response) {
            if (apiCallback == null) {
                return;
            }
            if (response.getStatusCode() == 200) {
                try {
                    JSONObject json = new JSONObject(response.getBody());
                    T result = deserialize(json);
                    // Only result code "1" counts as success; any other code, null included, goes
                    // to onError with an empty message.
                    if ("1".equals(result.getCode())) {
                        apiCallback.onSuccessWithBody(response.getBody(), result);
                    } else {
                        apiCallback.onError(result.getCode(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    apiCallback.onError("0", "数据格式异常（" + e.getMessage() + "）");
                }
            } else {
                // Request reports transport failures as status 0 with the failure text as body, so
                // they arrive here as code "0".
                apiCallback.onError(String.valueOf(response.getStatusCode()), response.getBody());
            }
        }
    }
}
