package com.quaroria.sdk.net;

/**
 * Status code and body of one HTTP call; status 0 means the connection itself failed.
 */
public class HttpResponse {
    private int statusCode;
    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
