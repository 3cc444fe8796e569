/*
 * Turns an uncaught exception into a text report. The report holds the stack trace, then device
 * and firmware fields read from Build. It is written to the debug log before the process is ended,
 * and it runs on the thread that failed.
 */
package com.belratra.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "TAG --> " + CrashHandler.class.getSimpleName();
    private final Context myContext;
    private final String LINE_SEPARATOR = "\n";

    public CrashHandler(Context context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // printStackTrace into a StringWriter captures the same text the system would print,
        // including any chained causes.
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        String errorReport = stackTrace.toString();

//Firmware
        String sdkVersion = Build.VERSION.SDK;
        String androidVersion = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;

//Device
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String id = Build.ID;
        String product = Build.PRODUCT;

        errorReport = "************ CAUSE OF ERROR ************\n\n" + errorReport +
                "\n************ DEVICE INFORMATION ***********\n" +
                "Brand: " + brand + "\n" +
                "Device: " + device + "\n" +
                "Model: " + model + "\n" +
                "Id: " + id + "\n" +
                "Product: " + product + "\n" +
                "\n************ FIRMWARE ************\n" +
                "SDK: " + sdkVersion + "\n" +
                "Release: " + androidVersion + "\n" +
                "Incremental: " + incremental + "\n";

        // Logging must come before the kill below, since nothing runs after the process ends.
        Log.d(TAG, errorReport);

        android.os.Process.killProcess(android.os.Process.myPid());
        // This line is reached only if killProcess has not already ended the process; exit status
        // 10 then ends it.
        System.exit(10);
    }
}
