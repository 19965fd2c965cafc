/*
 * Fetches an image for Glide over OkHttp. loadData builds a request from the model's URL and
 * headers and queues it asynchronously; the OkHttp callbacks then hand the Glide callback either a
 * stream wrapped with the body's content length or a failure. The call, body and stream are kept
 * in fields so that cancel can abort the call and cleanup can close what was opened.
 */
package okhttp;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import image.ImageUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.ContentStreams;
import util.NullChecks;

public class OkHttpStreamFetcher implements DataFetcher, Callback {
    private DataFetcher.DataCallback callback;
    private final Call.Factory callFactory;
    /**
     * Volatile so that a cancel on another thread sees the call set by loadData.
     */
    private volatile Call call;
    private InputStream stream;
    private final ImageUrl model;
    private ResponseBody responseBody;

    public OkHttpStreamFetcher(Call.Factory callFactory, ImageUrl imageUrl) {
        this.callFactory = callFactory;
        this.model = imageUrl;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Closes the stream first, ignoring its IOException, then closes the body and drops the
     * callback. Each step checks for null, so this also works when no response ever arrived.
     */
    @Override
    public void cleanup() {
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public void cancel() {
        // The field is read once into a local, so the null check and the cancel act on the same
        // call. Before loadData the field is null and this does nothing.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        ImageUrl imageUrl = this.model;
        Request.Builder builder = new Request.Builder().url(imageUrl.getUrl());
        // Each header from the model is copied onto the request before it is built.
        for (Map.Entry<String, String> entry : imageUrl.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = builder.build();
        // The callback is stored before enqueue, so onResponse and onFailure find it set; they may
        // fire on OkHttp's thread as soon as the call is queued.
        this.callback = dataCallback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        this.callback.onLoadFailed(exc);
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            // Only successful responses reach this point. checkNotNull rejects a missing body
            // before its content length is read, and the stream is kept so that cleanup can close
            // it.
            long contentLength = ((ResponseBody) NullChecks.checkNotNull(this.responseBody)).contentLength();
            InputStream inputStream = ContentStreams.withContentLength(this.responseBody.byteStream(), contentLength);
            this.stream = inputStream;
            this.callback.onDataReady(inputStream);
            return;
        }
        // Responses with a status outside the 2xx range, such as 404, fail with an HttpException
        // that carries the status message and code. The body is already stored, so cleanup still
        // closes it.
        this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
}
