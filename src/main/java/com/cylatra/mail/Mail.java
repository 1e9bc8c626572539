/*
 * Sends a plain-text message over SMTP: the setters fill the sender, recipients, subject and body,
 * and send builds a MIME message from them and hands it to Transport. The object is its own
 * Authenticator, so the session asks getPasswordAuthentication for the login whenever the server
 * wants one.
 */
package com.cylatra.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A plain-text message sent over SMTP with authentication. The server is the setting
 * mail.smtp.host / mail.smtp.port, which a system property of the same name overrides.
 */
public class Mail extends Authenticator {

    /**
     * Used only when the matching system property is unset; send reads the properties on each
     * call.
     */
    private static final String DEFAULT_HOST = "smtp.mailer.example";
    private static final String DEFAULT_PORT = "587";

    private final String mUser;
    private final String mPassword;
    private String[] mTo;
    private String mFrom;
    private String mSubject;
    private String mBody;

    public Mail(String user, String password) {
        mUser = user;
        mPassword = password;
    }

    public void setTo(String[] to) {
        mTo = to;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /**
     * Gives true once the server has taken the message; a failure throws.
     */
    public boolean send() throws Exception {
        Properties props = new Properties();
        // With auth on, the session calls back into this object for the user name and password.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", DEFAULT_HOST));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", DEFAULT_PORT));

        MimeMessage message = new MimeMessage(Session.getInstance(props, this));
        message.setFrom(new InternetAddress(mFrom));
        // setTo must have been called first: send reads mTo.length, and each entry becomes one
        // address, whose constructor rejects a malformed one by throwing.
        InternetAddress[] to = new InternetAddress[mTo.length];
        for (int i = 0; i < mTo.length; i++) {
            to[i] = new InternetAddress(mTo[i]);
        }
        message.setRecipients(Message.RecipientType.TO, to);
        message.setSubject(mSubject);
        message.setText(mBody);
        message.setSentDate(new Date());

        // Transport.send connects, sends and closes, and throws on any failure, so the true below
        // is reached only after the server took the message.
        Transport.send(message);
        return true;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(mUser, mPassword);
    }
}
