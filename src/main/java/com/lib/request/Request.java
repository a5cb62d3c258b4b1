/*
 * Wraps one shared OkHttpClient, and every request's url passes through ServerUrl.resolve inside
 * call. getText blocks and returns the body. download runs on OkHttp's thread and reports through
 * DownloadCallback. getCachedFile blocks but skips the network when a non-empty copy exists.
 * getText and save both reject unsuccessful responses through check.
 */
package com.lib.request;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Fetches from the app's server (ServerUrl): text, a file downloaded in the background, or a file
 * kept in the cache.
 */
public final class Request {

    /** Hears on the download thread how a download ended. */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure(Exception e);
    }

    /**
     * One client for all calls, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private Request() {
    }

    public static String getText(String url) throws IOException {
        try (Response response = call(url).execute()) {
            check(response);
            // execute blocks the calling thread until the whole body is read.
            return response.body().string();
        }
    }

    public static void download(Context context, String url, File file, DownloadCallback callback) {
        call(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Closes the response whether saving succeeds or fails.
                try (Response r = response) {
                    save(r, file);
                    // Runs on OkHttp's callback thread, not the UI thread.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // A failed save takes the same path as a network error, so the partial file is
                    // deleted.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                file.delete();
                callback.onFailure(e);
            }
        });
    }

    /** The file cached under name, downloaded from url first when it is not there; null on failure. */
    public static File getCachedFile(Context context, String name, String url) {
        File file = new File(context.getCacheDir(), "request/" + name);
        // length is 0 for a missing file too, so both empty and missing count as not cached.
        if (file.length() > 0) {
            return file;
        }
        try (Response response = call(url).execute()) {
            save(response, file);
            return file;
        } catch (IOException e) {
            // Removes a partial file, which would otherwise be non-empty and returned as cached
            // next time.
            file.delete();
            return null;
        }
    }

    private static Call call(String url) {
        return client.newCall(new okhttp3.Request.Builder().url(ServerUrl.resolve(url)).build());
    }

    private static void check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + response.request().url());
        }
    }

    private static void save(Response response, File file) throws IOException {
        check(response);
        // Creates missing folders, such as request under the cache directory on first use.
        file.getParentFile().mkdirs();
        // copy closes both the body stream and the file stream.
        FileUtils.copy(response.body().byteStream(), new FileOutputStream(file));
    }
}
