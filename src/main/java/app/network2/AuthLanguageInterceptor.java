/*
 * Adds a JSON content type, a bearer Authorization header and an Accept-Language header to every
 * outgoing OkHttp request before passing it along the chain. The token comes from AccountManager
 * and the language from LanguageUtils, both read anew for each request.
 */
package app.network2;

import android.text.TextUtils;

import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.util.LanguageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthLanguageInterceptor implements Interceptor {

    /**
     * With no stored token the header is still added, but with an empty value.
     */
    private String getAuthorization() {
        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token))
            return "";
        return "Bearer " + token;
    }

    /**
     * Only zh, ko, ja and en pass through unchanged; any other language falls to the fixed-string
     * comparisons below.
     */
    private String getLanguage() {
        String language = LanguageUtils.getCurrentLanguage();
        if (TextUtils.equals("zh", language)) {
            return "zh";
        } else if (TextUtils.equals("ko", language)) {
            return "ko";
        } else if (TextUtils.equals("ja", language)) {
            return "ja";
        } else if (TextUtils.equals("en", language)) {
            return "en";
        } else {
            if (TextUtils.equals("Android", "Android_CN"))
                return "en";

            return TextUtils.equals("Android_JP", "Android_CN") ? "ja" : "zh";
        }
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("Authorization", getAuthorization())
                .addHeader("Accept-Language", getLanguage());

        Request request = builder.build();
        return chain.proceed(request);
    }
}
