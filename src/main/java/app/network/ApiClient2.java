/*
 * Builds one shared Retrofit client on first use and hands out the ApiService proxy it creates.
 * The holder-class idiom delays construction until getInstance first runs, and JVM class
 * initialization makes that creation happen once, even across threads. Requests pass through
 * OkHttp with 30-second connect and read timeouts and three interceptors. Gson then parses the
 * responses, and RxJava 2 wraps them as Observables.
 */
package app.network;

import com.belriria.animix.constants.Url;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import app.network2.AuthLanguageInterceptor;
import app.network2.ResponseInterceptor;
import app.network2.TimeoutInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient2 {
    private ApiService apiService;

    private ApiClient2() {
        OkHttpClient httpClient = buildHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url.getHost())
                .client(httpClient)//设置okhttp
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    private OkHttpClient buildHttpClient() {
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

    private static class SingletonHolder {
        private static final ApiClient2 INSTANCE = new ApiClient2();
    }
}
