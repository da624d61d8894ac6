package com.quaroria.sdk.net;

/**
 * A POST body that is sent as given, with its content type.
 */
public class RequestBody {
    private final String contentType;
    private final String content;

    public RequestBody(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
