/*
 * Builds one shared Retrofit ApiService on first use and hands it to every caller, with one HTTP
 * client, Gson JSON conversion and RxJava2 call adaptation.
 */
package app.network;

import com.belriria.animix.constants.Url;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * Loading this holder class runs the constructor once, lazily and thread-safely, without
     * explicit locking.
     */
    private static class InstanceHolder {
        private final static ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ApiService apiService;

    private ApiClient() {
        apiService = new Retrofit.Builder()
                .baseUrl(Url.getHost())
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Connect, write and read timeouts are each 1200 seconds (20 minutes), so a stalled request
     * waits that long before failing.
     */
    private OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(1200, TimeUnit.SECONDS)//设置请求超时时间
                .writeTimeout(1200, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(1200, TimeUnit.SECONDS)//设置读取数据超时时间
                .build();
    }

    public ApiService getApiService() {
        return apiService;
    }
}
