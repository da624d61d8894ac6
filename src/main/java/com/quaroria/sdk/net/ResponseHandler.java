package com.quaroria.sdk.net;

/**
 * Receives the outcome of one Request on the main thread.
 */
public interface ResponseHandler {
    void onResult(HttpResponse response);
}
