/*
 * Sends one HTML mail over SMTP, building a new session from the spring.mail settings on every
 * call.
 */
package com.lc.ibps.components.mail;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.mail.model.Mail;

import java.util.Properties;

import javax.mail.Message.RecipientType;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

/**
 * SMTP邮件发送。
 */
public class EmailUtil {

	public static void sendEmail(Mail mail) throws MessagingException {
		Properties props = new Properties();
		// Host and port must both be configured, because Properties rejects the null that a
		// missing key returns.
		props.put("mail.smtp.host", AppUtil.getProperty("spring.mail.host"));
		props.put("mail.smtp.port", AppUtil.getProperty("spring.mail.port"));
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(mail.getSenderAddress());
		// The string is parsed as a comma-separated address list, so "a@x,b@x" gives two TO
		// recipients.
		message.setRecipients(RecipientType.TO, mail.getReceiverAddresses());
		message.setSubject(mail.getSubject(), "UTF-8");
		message.setContent(mail.getContent(), "text/html;charset=UTF-8");
		// Authenticates with the configured username and password for this send only.
		Transport.send(message, AppUtil.getProperty("spring.mail.username"), AppUtil.getProperty("spring.mail.password"));
	}

}
