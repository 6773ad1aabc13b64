package com.xiaomi.push;

import android.content.Context;

import app.reporting.ReportManager;

/**
 * Stand-in for the push SDK's perf upload job (obfuscated name br): starts the client-report
 * module's perf upload.
 */
public class br extends al.a {

    private final Context context;

    public br(Context context) {
        this.context = context;
    }

    @Override
    public String a() {
        return "100887";
    }

    @Override
    public void run() {
        ReportManager.getInstance(context).startPerfUpload();
    }
}
