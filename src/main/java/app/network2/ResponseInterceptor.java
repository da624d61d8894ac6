package app.network2;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 服务器错误响应处理
 */
public final class ResponseInterceptor implements Interceptor {

    private static final long MAX_PEEK_BYTES = 1024 * 1024;

    /**
     * An answer with an HTTP error status whose body is still the JSON envelope {code, message,
     * result} is handed on as 200, so BaseObserver gets its code (50089, 41005, ...) instead of a
     * bare HTTP error. Every other answer passes unchanged.
     */
    @Override public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (response.isSuccessful() || body == null || body.contentType() == null
                || !"json".equals(body.contentType().subtype())) {
            return response;
        }
        // peekBody reads a copy, so the body that the converter reads stays unread.
        try {
            JsonElement json = JsonParser.parseString(response.peekBody(MAX_PEEK_BYTES).string());
            if (json.isJsonObject() && json.getAsJsonObject().has("code")) {
                return response.newBuilder().code(200).build();
            }
        } catch (JsonParseException e) {
            // not the envelope: left as it is
        }
        return response;
    }
}
