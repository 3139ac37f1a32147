/*
 * A background thread first sends a HEAD request to learn the file's length, then sizes the target
 * file to it. The file is then split into up to THREAD_COUNT byte ranges, each fetched with a
 * Range request on its own thread, which opens its own RandomAccessFile and seeks to its offset.
 * The parts share three counters: downloaded sums their bytes for progress, partsLeft counts the
 * parts still running, and failed lets the first error report once. None of these is reset, so
 * each instance serves one download.
 */
package com.solvino.market.appcommon.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file over HTTP in several ranged parts, each on its own thread, written into place
 * in the target file. The listeners are called on the main thread, so they may be set just after
 * the download is started.
 */
public class DownloadManager {

    public interface OnDownloadListener {
        void onSucceed();

        void onFailed();
    }

    public interface OnDownloadProgressListener {
        /**
         * progress runs from 0 to 1.
         */
        void onProgress(float progress);
    }

    private static final int THREAD_COUNT = 3;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicLong downloaded = new AtomicLong();
    private final AtomicInteger partsLeft = new AtomicInteger();
    private final AtomicBoolean failed = new AtomicBoolean();
    private OnDownloadListener downloadListener;
    private OnDownloadProgressListener progressListener;
    private long total;
    /**
     * Starts at -1 so that the first report, even at 0 percent, passes the check.
     */
    private int reportedPercent = -1;

    public void setDownloadListener(OnDownloadListener listener) {
        downloadListener = listener;
    }

    public void setDownloadProgressListener(OnDownloadProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Asks the server for the file's length, then fetches THREAD_COUNT byte ranges at once.
     */
    public void startMultThreadDownload(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(path);
                try (Response head = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
                    if (!head.isSuccessful()) {
                        throw new IOException("HTTP " + head.code());
                    }
                    // Content-Length is the byte count that the ranges split; a header that is not
                    // a number fails the download through the catch below.
                    total = Long.parseLong(head.header("Content-Length", "-1"));
                    // Any old file at path is removed, then the file is sized to total, so every
                    // part can seek to its own offset.
                    file.delete();
                    try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                        out.setLength(total);
                    }
                } catch (IOException | NumberFormatException e) {
                    fail();
                    return;
                }
                // Math.min gives a file shorter than THREAD_COUNT bytes one part per byte.
                int parts = (int) Math.min(THREAD_COUNT, total);
                partsLeft.set(parts);
                // With total 10, partSize is 3 and the ranges are 0-2, 3-5 and 6-9; the last part
                // takes the remainder.
                long partSize = total / parts;
                for (int i = 0; i < parts; i++) {
                    final long start = i * partSize;
                    final long end = i == parts - 1 ? total - 1 : start + partSize - 1;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downloadPart(url, file, start, end);
                        }
                    }).start();
                }
            }
        }).start();
    }

    /**
     * Writes bytes start..end (inclusive) of the file at their place.
     */
    private void downloadPart(String url, File file, long start, long end) {
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + start + "-" + end).build();
        try (Response response = client.newCall(request).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Only 206 Partial Content is accepted; a server that ignores Range answers 200 with
            // the whole file, which would be written at the wrong offset.
            if (response.code() != 206) {
                throw new IOException("HTTP " + response.code());
            }
            out.seek(start);
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                // After any part has failed, the others stop at their next buffer without writing
                // or reporting.
                if (failed.get()) {
                    return;
                }
                out.write(buffer, 0, count);
                reportProgress(downloaded.addAndGet(count));
            }
        } catch (IOException e) {
            fail();
            return;
        }
        // Reached only when the stream ended without an error; the part that brings the count to
        // zero posts the success.
        if (partsLeft.decrementAndGet() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onSucceed();
                }
            });
        }
    }

    /**
     * Reports each whole percent once, rising only: a part that counted earlier may get here later.
     */
    private synchronized void reportProgress(long done) {
        // With total 1000 and done 337, the percent is 33; synchronized makes the check and the
        // update of reportedPercent one step across the part threads.
        final int percent = (int) (done * 100 / total);
        if (percent > reportedPercent) {
            reportedPercent = percent;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressListener.onProgress(percent / 100f);
                }
            });
        }
    }

    private void fail() {
        // compareAndSet lets only the first failure post onFailed.
        if (failed.compareAndSet(false, true)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onFailed();
                }
            });
        }
    }
}
