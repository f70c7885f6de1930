package gi;

import java.io.IOException;

import okhttp3.Response;

/**
 * Answer of an asynchronous call of net.ellazo.CloudHttpClient: the response, or the failure that kept it from
 * arriving.
 */
public interface HttpCallback {
    void onResponse(Response response);

    default void onFailure(IOException exception) {
    }
}
