/*
 * Runs a Request's doRequest on an AsyncTask worker thread and passes the response to
 * deliverResult on the main thread; after a cancel, onPostExecute is not called.
 */
package com.quaroria.sdk.net;

import android.os.AsyncTask;

class RequestTask extends AsyncTask<Void, Void, HttpResponse> {
    Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    @Override
    protected HttpResponse doInBackground(Void... voids) {
        return request.doRequest();
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        super.onPostExecute(response);
        request.deliverResult(response);
    }
}
