package app.network;

import com.belriria.animix.constants.Url;

import e6.h_2;

import java.util.concurrent.TimeUnit;

import app.network2.AuthLanguageInterceptor;
import app.network2.ResponseInterceptor;
import app.network2.TimeoutInterceptor;

import f6.a_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient2 {
    private ApiService apiService;

    /**
     * Url.getHost() is read only once, here, so later host changes don't reach this client.
     */
    private ApiClient2() {
        OkHttpClient httpClient = buildHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url.getHost())
                .client(httpClient)//设置okhttp
                .b(a_2.a())
                .a(h_2.d())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    private OkHttpClient buildHttpClient() {
        // Interceptors see requests in the order they were added.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthLanguageInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .build();
    }

    public static ApiClient2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService getApi() {
        return apiService;
    }

    /**
     * The holder defers construction until the first getInstance call. JVM class initialisation
     * keeps that thread-safe.
     */
    private static class SingletonHolder {
        private static final ApiClient2 INSTANCE = new ApiClient2();
    }
}
