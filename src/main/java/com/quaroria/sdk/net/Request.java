/*
 * Describes one HTTP call, built only through Builder, and runs it. execute2 cancels any task
 * still running for this Request and starts a new RequestTask, whose worker thread calls
 * doRequest; the HttpResponse then reaches the callback through deliverResult. doRequest catches
 * its exceptions itself: status 0 means no response code was obtained, and on failure the body
 * holds a message instead of server content.
 */
package com.quaroria.sdk.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.quaroria.sdk.utils.DeviceInfo;

public class Request {
    /**
     * The running task, or null; replaced on each execute2.
     */
    private RequestTask task;
    private ResponseHandler callback;
    final String url;
    final String method;
    final Map<String, String> headers;
    final Map<String, Object> params;
    final RequestBody body;
    /**
     * Raw value from the builder; getTimeout bounds it.
     */
    final int timeoutMillis;

    private void cancelExisting() {
        cancel();
    }

    private int getTimeout() {
        // Values outside 1 to 9999 fall back to 5000: 0 gives 5000, 3000 stays 3000 and 12000
        // gives 5000.
        if (timeoutMillis <= 0 || timeoutMillis >= 10000) {
            return 5000;
        }
        return timeoutMillis;
    }

    public void cancel() {
        if (task != null) {
            // Passing true lets the running worker thread be interrupted.
            task.cancel(true);
            task = null;
        }
    }

    public void execute2() {
        cancelExisting();
        // A new task each time, since an AsyncTask instance can run only once.
        task = new RequestTask(this);
        task.execute();
    }

    void deliverResult(HttpResponse response) {
        if (callback != null) {
            callback.onResult(response);
        }
    }

    HttpResponse doRequest() {
        String realUrl = url;
        // Only GET merges params into the URL; POST sends them in the body further down.
        if ("GET".equals(method) && params != null) {
            realUrl = DeviceInfo.buildUrl(url, params);
        }
        HttpResponse response = new HttpResponse();
        // Stays 0 if the call fails before a response code arrives, and CallbackAdapter then
        // reports it as error code "0".
        response.setStatusCode(0);
        HttpURLConnection conn = null;
        try {
            URL urlObj = new URL(realUrl);
            // A prefix check on the full URL; for https URLs, openConnection returns an
            // HttpsURLConnection, so the cast holds.
            if (realUrl.startsWith("https")) {//https
                conn = (HttpsURLConnection) urlObj.openConnection();
            } else {
                conn = (HttpURLConnection) urlObj.openConnection();
            }
            conn.setRequestMethod(method);
            // Only the connect timeout is set here.
            conn.setConnectTimeout(getTimeout());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // Set after the custom headers, so it replaces any Content-Type given there.
                conn.setRequestProperty("Content-Type", body.getContentType());
            }
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                conn.setDoInput(true);
                //Connect
                conn.connect();
                String postBody = null;
                // An explicit body takes precedence over params; with neither, an empty body is
                // written.
                if (body == null) {
                    if (params != null && !params.isEmpty()) {
                        postBody = DeviceInfo.toQueryString(params);
                    }
                } else {
                    postBody = body.getContent();
                }
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                try {
                    out.write(postBody == null ? new byte[0] : postBody.getBytes("utf-8"));
                    out.flush();
                } finally {
                    out.close();
                }
            }
            response.setStatusCode(conn.getResponseCode());
            // The body is read only for status 200, so other statuses arrive with a null body.
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    byte[] buf = new byte[1024];
                    int length = 0;
                    while ((length = in.read(buf)) != -1) {
                        bos.write(buf, 0, length);
                    }
                } finally {
                    in.close();
                }
                bos.close();
                // Decoded with the platform default charset, while the request body is encoded as
                // UTF-8.
                response.setBody(new String(bos.toByteArray()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof SocketTimeoutException) {
                response.setBody("connect timeout");
            } else {
                // A null exception message becomes the text "null".
                response.setBody("" + e.getMessage());
            }
        } finally {
            if (conn != null) {
                // Runs whether the call succeeded or failed.
                conn.disconnect();
            }
        }
        return response;
    }

    public Request setCallback(ResponseHandler cb) {
        callback = cb;
        return this;
    }

    private Request(String url, String requestMethod, Map<String, String> headers, Map<String, Object> params,
                    RequestBody body, int connectTimeOutInMilliSeconds) {
        this.method = requestMethod;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.body = body;
        this.timeoutMillis = connectTimeOutInMilliSeconds;
    }

    public static class Builder {
        private String url;
        private String requestMethod;
        private Map<String, String> headers;
        private Map<String, Object> params;
        private RequestBody paramBodyContent;
        private int connectTimeOutInMilliSeconds;

        public Builder() {
            this(null);
        }

        public Builder(String url) {
            this.url = url;
        }

        public Builder addHeader(String name, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(name, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            if (this.headers == null) {
                // Adopts the caller's map itself, so later addHeader calls write into that map.
                this.headers = headers;
            } else if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder addParam(String name, Object value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(name, value);
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            if (this.params == null) {
                // Adopts the caller's map itself, so later addParam calls write into that map.
                this.params = params;
            } else if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Request build() {
            // A null or empty method becomes GET.
            return new Request(url, TextUtils.isEmpty(requestMethod) ? "GET" : requestMethod,
                    headers, params, paramBodyContent, connectTimeOutInMilliSeconds);
        }

        public Builder setConnectTimeOutInMilliSeconds(int connectTimeOutInMilliSeconds) {
            this.connectTimeOutInMilliSeconds = connectTimeOutInMilliSeconds;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setParamBodyContent(RequestBody paramBodyContent) {
            this.paramBodyContent = paramBodyContent;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setRequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

}
