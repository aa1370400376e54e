/*
 * The constructor builds one JavaMail session for SMTP over SSL with login, and its authenticator
 * hands out the given user and password. sendMail composes a plain text message and sends it
 * through that session.
 */
package com.galtanix.digital.kosovo.Utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain text mail through Gmail's SMTP server over SSL, logged in as the given user.
 */
public class GmailSender {

    private final Session session;

    public GmailSender(final String user, final String password) {
        Properties props = new Properties();
        props.put("mail.smtp.host", "smtp.gmail.com");
        props.put("mail.smtp.port", "465");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
        // Makes JavaMail check the server's certificate against the host name.
        props.put("mail.smtp.ssl.checkserveridentity", "true");
        session = Session.getInstance(props, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // JavaMail calls this when the server asks for a login.
                return new PasswordAuthentication(user, password);
            }
        });
    }

    /**
     * recipients is one address or a comma-separated list of them.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        // sendMail is synchronized, so calls on one instance send one at a time.
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // InternetAddress.parse throws an AddressException for malformed addresses; that and any
        // send failure reach the caller.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        message.setText(body);
        // Blocks until the server accepts or rejects the message, so on Android it must not run on
        // the main thread.
        Transport.send(message);
    }
}
