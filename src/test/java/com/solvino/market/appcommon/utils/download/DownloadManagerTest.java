package com.solvino.market.appcommon.utils.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.platform.BaseApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadManagerTest {

    private final byte[] apk = new byte[100_003];
    private final List<String> ranges = new ArrayList<>();
    private HttpServer server;

    @Before
    public void serveApk() throws Exception {
        new Random(7).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            String range = exchange.getRequestHeaders().getFirst("Range");
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(apk.length));
                exchange.sendResponseHeaders(200, -1);
            } else {
                synchronized (ranges) {
                    ranges.add(range);
                }
                String[] bounds = range.substring("bytes=".length()).split("-");
                int start = Integer.parseInt(bounds[0]);
                int end = Integer.parseInt(bounds[1]);
                exchange.sendResponseHeaders(206, end - start + 1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk, start, end - start + 1);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsTheFileInRangedPartsAndReportsProgress() throws Exception {
        File target = new File(BaseApplication.appContext.getFilesDir(), "app.apk");
        final boolean[] result = new boolean[2];
        final float[] lastProgress = new float[1];
        DownloadManager manager = new DownloadManager();
        manager.startMultThreadDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", target.getPath());
        manager.setDownloadListener(new DownloadManager.OnDownloadListener() {
            @Override
            public void onSucceed() {
                result[0] = true;
            }

            @Override
            public void onFailed() {
                result[1] = true;
            }
        });
        manager.setDownloadProgressListener(progress -> lastProgress[0] = progress);

        long deadline = System.currentTimeMillis() + 10_000;
        while (!result[0] && !result[1] && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(result[0]);
        assertEquals(3, ranges.size());
        assertTrue(ranges.contains("bytes=66668-100002"));
        assertEquals(1f, lastProgress[0], 0f);
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }
}
