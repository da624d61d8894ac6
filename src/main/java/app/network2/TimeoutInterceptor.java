/*
 * Picks per-request connect and read timeouts by matching substrings of the request URL. Payment,
 * order and generation-task endpoints get 70 seconds, and media upload endpoints get 30 minutes.
 * Every other request proceeds with the client's existing timeouts.
 */
package app.network2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求超时时间动态设置
 */
public final class TimeoutInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // Checks run in order and use contains, so a URL matching both groups gets the 70-second
        // values.
        if (url.contains("api/v1/payment") ||
                url.contains("api/v1/order") ||
                url.contains("api/v1/lora/model/generation/task") ||
                url.contains("api/v1/lora/model/generation/task/modify")) {
            //支付等链接，设置70秒
            return chain
                    .withConnectTimeout(70, TimeUnit.SECONDS)
                    .withReadTimeout(70, TimeUnit.SECONDS)
                    .proceed(request);
        } else if (url.contains("api/v1/image/upload") ||
                url.contains("api/v1/instantid/image/upload") ||
                url.contains("api/v1/video/upload") ||
                url.contains("api/v1/audio/upload")) {
            //图片、音频、视频上传链接，30分钟
            return chain
                    .withConnectTimeout(30 * 60, TimeUnit.SECONDS)
                    .withReadTimeout(30 * 60, TimeUnit.SECONDS)
                    .proceed(request);
        } else {
            return chain.proceed(request);
        }
    }
}
