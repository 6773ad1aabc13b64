// Stand-in for io.github.azhon:appupdate (not served): the update dialog and the apk download, with the builder members the app calls.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private final Builder b;

    private DownloadManager(Builder b) {
        this.b = b;
    }

    /** shows the update dialog; "update" downloads apkUrl into the cache folder */
    public void download() {
        AlertDialog.Builder db = new AlertDialog.Builder(b.activity)
                .setTitle("发现新版本 " + b.apkVersionName)
                .setMessage(b.apkDescription)
                .setCancelable(!b.forcedUpgrade)
                .setPositiveButton("立即更新", (d, w) -> startDownload());
        if (!b.forcedUpgrade) {
            db.setNegativeButton("以后再说", (d, w) -> {
                if (b.listener != null) b.listener.cancel();
            });
        }
        AlertDialog dialog = db.show();
        if (b.buttonTextColor != -1) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b.buttonTextColor);
        }
    }

    private void startDownload() {
        Handler main = new Handler(Looper.getMainLooper());
        OnDownloadListener l = b.listener;
        if (l != null) l.start();
        File apk = new File(b.activity.getCacheDir(), b.apkName);
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(b.apkUrl).openConnection();
                int max = c.getContentLength();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n, done = 0;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        final int progress = done;
                        if (l != null) main.post(() -> l.downloading(max, progress));
                    }
                }
                if (l != null) main.post(() -> l.done(apk));
            } catch (Exception e) {
                if (l != null) main.post(() -> l.error(e));
            }
        }).start();
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl = "";
        private String apkName = "update.apk";
        private String apkVersionName = "";
        private String apkDescription = "";
        private boolean forcedUpgrade;
        private int buttonTextColor = -1;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder enableLog(boolean b) { return this; }

        /**
         * Ignored here; in the library it opens the system install page once the apk has been
         * downloaded.
         */
        public Builder jumpInstallPage(boolean b) { return this; }

        /**
         * Ignored here; the library shows the download progress in a notification.
         */
        public Builder showNotification(boolean b) { return this; }

        public Builder showBgdToast(boolean b) { return this; }

        public Builder showNewerToast(boolean b) { return this; }

        public Builder smallIcon(int icon) { return this; }

        /**
         * Ignored here, so download() always shows the dialog; the library shows it only when this
         * code is newer than the installed app's.
         */
        public Builder apkVersionCode(int code) { return this; }

        public Builder forcedUpgrade(boolean forced) { forcedUpgrade = forced; return this; }

        public Builder apkUrl(String url) { apkUrl = url; return this; }

        public Builder apkName(String name) { apkName = name; return this; }

        public Builder apkVersionName(String name) { apkVersionName = name; return this; }

        public Builder apkDescription(String description) { apkDescription = description; return this; }

        public Builder dialogButtonTextColor(int color) { buttonTextColor = color; return this; }

        public Builder onDownloadListener(OnDownloadListener l) { listener = l; return this; }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
