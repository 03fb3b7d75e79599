/*
 * Runs each download on the IntentService worker thread, one intent at a time. startService queues
 * the url and shows a start toast. onHandleIntent streams the response into update.apk in the
 * app's external downloads files dir and, on success, opens the package installer on that file.
 * Any IOException, a non-2xx response included, deletes the partial file and shows a failure toast
 * on the main thread instead.
 */
package com.cn.jalnevan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.cn.jalnevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK into the app's external files dir and then opens the system
 * installer on it.
 */
public class DownloadService extends IntentService {

    private static final String EXTRA_URL = "url";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    public DownloadService() {
        super("DownloadService");
    }

    public static void startService(Context context, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
        // Shown on the caller's thread right away, before the download starts.
        Toast.makeText(context, R.string.screens_download_start, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing url extra ends the call with nothing downloaded.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (url == null) {
            return;
        }
        // The fixed name means each download overwrites the previous apk.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try {
            download(url, apk);
        } catch (IOException e) {
            apk.delete();
            // onHandleIntent runs off the main thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.screens_download_failed, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        install(apk);
    }

    private void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A failed status is turned into an IOException, so it takes the same delete-and-toast
            // path as a network error.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The two finally blocks close the file and the response even when reading throws
                // midway.
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file:// uri may not leave the app, so the installer reads it through the FileProvider.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), APK_MIME);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), APK_MIME);
        }
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
