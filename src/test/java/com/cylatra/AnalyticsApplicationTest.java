/*
 * Checks the application set up by Robolectric from the manifest: its type, the context it leaves
 * with BaseApp, its tracker and the default crash handler it installs. A second test points Mail
 * at a local GreenMail server through system properties, fires that handler by hand, reads the
 * mail it produced and checks the crash was then passed on, restoring every global it changed.
 */
package com.cylatra;

import com.cylatra.application.BaseApp;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jakarta.mail.internet.MimeMessage;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsApplicationTest {

    @Test
    public void startKeepsContextTrackerAndCrashHandler() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnalyticsApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getContext());
        assertNotNull(AnalyticsApplication.getTracker());
        // A name starting with the application's class name means the handler is that class or one
        // nested in it, such as an anonymous class.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName()
                .startsWith(AnalyticsApplication.class.getName()));
    }

    @Test
    public void uncaughtExceptionIsMailedThenPreviousHandlerRuns() throws Exception {
        // A dynamic port keeps the test from depending on a fixed port being free.
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        // Gives the server an account to match, since Mail.send always logs in.
        smtp.setUser("reporter@mailer.example", "reporter@mailer.example", "PASSWORD_PLACEHOLDER");
        // Mail.send reads these two properties ahead of its own defaults, so the report goes to
        // the local server.
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        try {
            // The recorder must be the default before onCreate runs, so the handler installed
            // there keeps it as the previous one; the last assertion checks the crash reached it.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
            RuntimeEnvironment.getApplication().onCreate();
            RuntimeException crash = new IllegalStateException("boom");
            // Called directly on this thread, so nothing is really thrown and the assertions that
            // follow expect the mail to be there already.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals("one message for each of the two recipients", 2, received.length);
            assertEquals("We have a new exception on tornado: boom", received[0].getSubject());
            String body = GreenMailUtil.getBody(received[0]);
            assertTrue(body.contains("java.lang.IllegalStateException: boom"));
            // The body carries the stack trace, and the exception was created in this class, so
            // one of its frames names it.
            assertTrue(body.contains("at com.cylatra.AnalyticsApplicationTest"));
            assertEquals(List.of(crash), passedOn);
        } finally {
            // Restoring the handler and properties and stopping the server keeps later tests free
            // of what this one set.
            Thread.setDefaultUncaughtExceptionHandler(original);
            System.clearProperty("mail.smtp.host");
            System.clearProperty("mail.smtp.port");
            smtp.stop();
        }
    }
}
