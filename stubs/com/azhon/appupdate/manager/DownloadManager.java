// Stand-in for app-update's DownloadManager: downloads the APK at apkUrl into the cache folder,
// then opens the system installer on it. A forced upgrade is kept in the configuration.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager manager;
    private final Context context;
    private String apkUrl;
    private final UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * No notification or progress is shown, and a failed download is dropped silently. Only one
     * download runs at a time, and the file is always update.apk in the cache folder.
     */
    public synchronized void download() {
        if (downloading || apkUrl == null) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        new Thread(() -> {
            File apk = new File(context.getCacheDir(), "update.apk");
            boolean ok = false;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                    ok = true;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                apk.delete();
            }
            final boolean done = ok;
            new Handler(Looper.getMainLooper()).post(() -> {
                downloading = false;
                if (done) {
                    install(apk);
                }
            });
        }, "app-update").start();
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".appupdate", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
