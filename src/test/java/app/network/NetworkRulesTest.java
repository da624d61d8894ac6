/*
 * Tests the network layer from outside. The answer helper feeds JSON envelopes through Gson into a
 * BaseObserver that records each callback, and an @Subscribe method records every EventBus event
 * into the same list, so a single assertion fixes the order of failures, messages and events. A
 * third test starts a local HttpServer and an OkHttpClient with both interceptors, to check that
 * the stored token and language reach the server and that a 401 reaches the caller as 200.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.base.BaseResponse;
import com.belriria.animix.model.event.AccountCancelEvent;
import com.belriria.animix.model.event.RemoteLoginEvent;
import com.belriria.animix.model.event.TokenExpireEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.network2.AuthLanguageInterceptor;
import app.network2.ResponseInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The rules that every job's requests rest on: the envelope, BaseObserver's codes, the interceptors. */
public class NetworkRulesTest extends JobTestCase {

    /**
     * Log of observer callbacks and events in the order they arrive. JUnit creates a new instance
     * for each test, so every test starts with it empty.
     */
    private final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        // Events are logged by simple class name only, which lets the assertions name the event
        // types.
        seen.add(event.getClass().getSimpleName());
    }

    /** Reads a server answer through the envelope the way Retrofit's Gson converter does, into BaseObserver. */
    private void answer(String json) {
        BaseResponse<User> response = new Gson().fromJson(json, new TypeToken<BaseResponse<User>>() {}.getType());
        // onNext is called directly, as the Retrofit stream would call it, so the observer's
        // dispatch on the code runs synchronously.
        new BaseObserver<User>(null) {
            @Override
            protected void onSuccess(User user) {
                seen.add("success " + user.getUserId());
            }

            @Override
            protected void onFailure(NetException e) {
                seen.add("failure " + e.getCode() + " '" + e.getMessage() + "'");
            }

            @Override
            protected void showMessage(String message) {
                seen.add("message '" + message + "'");
            }
        }.onNext(response);
    }

    @Test
    public void baseObserverUnwrapsSuccessBlanksSessionCodesAndPostsTheirEvents() {
        EventBus.getDefault().register(this);
        answer("{\"code\":200,\"message\":\"ok\",\"result\":{\"userId\":\"u1\"}}");
        answer("{\"code\":40001,\"message\":\"uniqueId is required\"}");
        // 50087 and 50089 fail with a blanked message and post TokenExpireEvent after showMessage.
        // 41005 posts RemoteLoginEvent, 41008 posts AccountCancelEvent, and 41004 blanks its
        // message but posts nothing.
        answer("{\"code\":50087,\"message\":\"token unknown\"}");
        answer("{\"code\":50089,\"message\":\"token expired\"}");
        answer("{\"code\":41005,\"message\":\"elsewhere\"}");
        answer("{\"code\":41008,\"message\":\"cancelled\"}");
        answer("{\"code\":41004,\"message\":\"hidden\"}");
        assertEquals(List.of("success u1",
                "failure 40001 'uniqueId is required'", "message 'uniqueId is required'",
                "failure 50087 ''", "message ''", TokenExpireEvent.class.getSimpleName(),
                "failure 50089 ''", "message ''", TokenExpireEvent.class.getSimpleName(),
                "failure 41005 ''", "message ''", RemoteLoginEvent.class.getSimpleName(),
                "failure 41008 ''", "message ''", AccountCancelEvent.class.getSimpleName(),
                "failure 41004 ''", "message ''"), seen);
    }

    @Test
    public void aTransportErrorFailsWithCodeZeroInTheSavedLanguage() {
        // The saved language selects the text of the transport error; with en it is the English
        // sentence asserted below.
        PreferenceHelperImpl.getPreferenceHelperImpl().setLanguage("en");
        new BaseObserver<User>(null) {
            @Override
            protected void onSuccess(User user) {
            }

            @Override
            protected void onFailure(NetException e) {
                seen.add(e.getCode() + " " + e.getMessage());
            }
        }.onError(new IOException("connection refused"));
        // A thrown IOException maps to code 0, and its own message is replaced.
        assertEquals(List.of("0 Network error, please try again later."), seen);
    }

    @Test
    public void requestsCarryTokenAndLanguageAndAnErrorStatusWithTheEnvelopeReachesTheObserver() throws IOException {
        PreferenceHelperImpl.getPreferenceHelperImpl().setAccessToken("t0k");
        PreferenceHelperImpl.getPreferenceHelperImpl().setLanguage("ja");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The server echoes the two request headers into the envelope's message, so the body
            // shows what the interceptors added.
            byte[] body = ("{\"code\":41005,\"message\":\"" + exchange.getRequestHeaders().getFirst("Authorization")
                    + "|" + exchange.getRequestHeaders().getFirst("Accept-Language") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(401, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthLanguageInterceptor())
                    .addInterceptor(new ResponseInterceptor())
                    .build();
            Request request = new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/user/info").build();
            try (Response response = client.newCall(request).execute()) {
                // ResponseInterceptor turns the 401 into 200, so Retrofit would hand the envelope
                // to the observer instead of raising an HTTP error.
                assertEquals(200, response.code());
                // The Bearer prefix with the stored token, and the stored language, arrive as
                // Authorization and Accept-Language.
                assertTrue(response.body().string().contains("Bearer t0k|ja"));
            }
        } finally {
            // stop(0) shuts the server down without waiting, even when an assertion has failed.
            server.stop(0);
        }
    }
}
