package com.xiaomi.push;

import android.content.Context;

import reportlog.LogUtil;
import reportstore.FileRecorder;

/**
 * Stand-in for the push SDK's read-and-send job (obfuscated name bs): sends a recorder's stored
 * records and keeps the time of the upload in the client-report status preferences.
 */
public class bs implements Runnable {

    private Context context;

    private FileRecorder recorder;

    public void a(Context context) {
        this.context = context;
    }

    public void a(FileRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            recorder.readAndSend();
        } catch (Exception ex) {
            LogUtil.e("upload " + recorder.kind + ": " + ex.getMessage());
            return;
        }
        bw.a(context).b("sp_client_report_status", recorder.kind + "_last_upload_time",
                System.currentTimeMillis());
    }
}
