/*
 * Checks that an OkHttp client with UnzipInterceptor replaces a response carrying the header
 * Za-Res-Type: zip with the text of the archive's first entry, while an unmarked response reaches
 * the caller unchanged. The zip is built in memory with two entries, both responses are queued on
 * a MockWebServer, and the test ends by asserting the app's external "res" directory exists and is
 * empty.
 */
package com.lib.request.interceptor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnzipInterceptorTest {

    @Test
    public void zippedResponseBecomesItsFirstEntrysTextAndOthersPassThrough() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the zip's central directory; reading
        // toByteArray before the close would yield an incomplete archive.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("hot.json"));
            out.write("{\"words\":[\"sky\"]}".getBytes(UTF_8));
            // A second entry shows the body holds the first entry's text and nothing else.
            out.putNextEntry(new ZipEntry("other.txt"));
            out.write("ignored".getBytes(UTF_8));
        }
        Context context = RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UnzipInterceptor(context)).build();
        try (MockWebServer server = new MockWebServer()) {
            // MockWebServer serves queued responses in order, so the first call gets the zip and
            // the second gets "plain".
            server.enqueue(new MockResponse().setHeader("Za-Res-Type", "zip").setBody(new Buffer().write(zip.toByteArray())));
            server.enqueue(new MockResponse().setBody("plain"));
            Request request = new Request.Builder().url(server.url("/res")).build();
            assertEquals("{\"words\":[\"sky\"]}", client.newCall(request).execute().body().string());
            assertEquals("plain", client.newCall(request).execute().body().string());
        }
        // File.list returns null for a missing directory, which fails against the empty array, so
        // "res" must exist and have no files left.
        assertArrayEquals(new String[0], new File(context.getExternalFilesDir(null), "res").list());
    }
}
