/*
 * Sends a queued message as email, one mail per receiver, from the address in the
 * spring.mail.from-address property. send checks the message and its receivers, then sendByUtil
 * builds a Mail from the template's subject and content for each receiver and passes it to
 * EmailUtil. A MessagingException for one receiver is logged, and the loop goes on to the next.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.components.mail.EmailUtil;
import com.lc.ibps.components.mail.model.Mail;

import javax.mail.MessagingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 邮件信息。
 */
@Component
public class MailMessageQueueHandler<T extends Message> implements IMessageQueueHandler<T> {
	private static Logger logger = LoggerFactory.getLogger(MailMessageQueueHandler.class);
	@Autowired
	private Environment env;

	@Override
	public String getType() {
		return MessageType.MAIL.name();
	}

	@Override
	public boolean isDefault() {
		return false;
	}

	@Override
	public boolean isSupportHtml() {
		return true;
	}
	
	@Override
	public void send(final T message) {
		logger.debug(">>>>>>>>>>>>>>>>>>>>>start to send {} message>>>>>>>>>>>>>>>>>>", getType());
		if(BeanUtils.isEmpty(message)){
			return;
		}
		// Each receiver is used as an email address. An empty list ends the call before the sender
		// address is read.
		if(BeanUtils.isEmpty(message.getReceivers())){
			return;
		}
		sendByUtil(message);
		logger.debug("<<<<<<<<<<<<<<<<<<<<<end to send {} message<<<<<<<<<<<<<<<<<<<<<", getType());
	}

	/**
	 * 使用EmailUtil逐个接收人发送邮件
	 */
	private void sendByUtil(T message){
		// Read once per call and used as the sender of every mail in the loop.
		String fromEmailAddress = env.getProperty("spring.mail.from-address");
		
		for (String toEmailAddress : message.getReceivers()) {
			Mail mail = new Mail();
			mail.setSenderAddress(fromEmailAddress);
			mail.setReceiverAddresses(toEmailAddress);
			mail.setSubject(message.getTemplate().getSubject());
			mail.setContent(message.getTemplate().getContent());
			try {
				logger.debug(">>>>>>>>>sending email from {} to {}.", fromEmailAddress, toEmailAddress);
				EmailUtil.sendEmail(mail);
				logger.debug("<<<<<<<<<sended email from {} to {}.", fromEmailAddress, toEmailAddress);
			} catch (MessagingException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
	
}
