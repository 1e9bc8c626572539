/*
 * Application subclass that creates the Google Analytics instance and one shared tracker on
 * startup and exposes them through static getters. It also wraps the existing default uncaught
 * exception handler. A crash first mails the stack trace, then passes control to the previous
 * handler, so the platform's normal crash handling still follows the report attempt.
 */
package com.cylatra;

import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cylatra.application.BaseApp;
import com.cylatra.mail.Mail;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AnalyticsApplication extends BaseApp {
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    public static GoogleAnalytics getAnalytics() {
        // These static fields stay null until onCreate has run, so callers must not use them
        // earlier.
        return sAnalytics;
    }

    public static Tracker getTracker() {
        return sTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tracker enables exception reporting, advertising id collection and automatic
        // activity screen tracking.
        sAnalytics = GoogleAnalytics.getInstance(this);
        sTracker = sAnalytics.newTracker("UA-XXXXXXXX-X");
        sTracker.enableExceptionReporting(true);
        sTracker.enableAdvertisingIdCollection(true);
        sTracker.enableAutoActivityTracking(true);

        // The previous default handler is captured before it is replaced, so the wrapper can
        // delegate to it.
        final Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                handleUncaughtException(thread, e);
                exceptionHandler.uncaughtException(thread, e);
            }
        });
    }

    public void handleUncaughtException(Thread thread, Throwable e) {
        // The full stack trace is printed into an in-memory string, which becomes the mail body.
        StringWriter string = new StringWriter();
        PrintWriter pw = new PrintWriter(string);
        e.printStackTrace(pw);

        final Mail m = new Mail("reporter@mailer.example", "PASSWORD_PLACEHOLDER");
        final String[] toArr = {"developer@mailer.example", "maintainer@mailer.example"};

        m.setTo(toArr);
        m.setFrom("developer@mailer.example");
        // The exception message goes into the subject and may be null, which appears as the text
        // "null".
        m.setSubject("We have a new exception on tornado: " + e.getMessage());
        m.setBody(string.toString());

        // Runs synchronously on the crashing thread, hence the relaxed thread policy
        Thread t = new Thread(new Runnable() {
            public void run() {
                // Permitting everything lets the network send pass StrictMode checks, even when
                // the crashing thread is the main thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

                StrictMode.setThreadPolicy(policy);

                try {
                    // send's boolean result and any exception are only logged, so a failed report
                    // never hides the original crash.
                    if (m.send()) {
                        Log.d("TAG", "email stuff sent succ");
                    } else {
                        Log.d("TAG", "email stuff fucked up");
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "email stuff fucked up with exception");
                    Log.d("TAG", "email stuff: " + string.toString());
                    ex.printStackTrace();
                }
            }
        });

        t.run();


    }

}
