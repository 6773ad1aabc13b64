package com.xiaomi.push;

import android.content.Context;

import app.reporting.ReportManager;

/**
 * Stand-in for the push SDK's event upload job (obfuscated name bq): starts the client-report
 * module's event upload.
 */
public class bq extends al.a {

    private final Context context;

    public bq(Context context) {
        this.context = context;
    }

    @Override
    public String a() {
        return "100886";
    }

    @Override
    public void run() {
        ReportManager.getInstance(context).startEventUpload();
    }
}
