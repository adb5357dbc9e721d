/*
 * Sends a queued message's template content as an SMS to all receivers in a single provider call.
 * On each send, the sms.model property chooses the provider bean. "enterprise", the default and
 * matched ignoring case, selects aliEnterpriseMessage. Any other value selects aliPersonalMessage.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.components.sms.IShortMessage;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 短信信息。
 */
@Component
public class SmsMessageQueueHandler<T extends Message> implements IMessageQueueHandler<T> {
	private static Logger logger = LoggerFactory.getLogger(SmsMessageQueueHandler.class);
	
	@Resource(name = "aliEnterpriseMessage")
	private IShortMessage  eshortMessage;
	
	@Resource(name = "aliPersonalMessage")
	private IShortMessage  pshortMessage;
	
	/**
	 * Holds the provider picked by the latest send; each call overwrites it before use.
	 */
	private IShortMessage  shortMessage;

	@Override
	public String getType() {
		return MessageType.SMS.name();
	}

	@Override
	public boolean isDefault() {
		return false;
	}

	@Override
	public boolean isSupportHtml() {
		return false;
	}

	@Override
	public void send(final T message) {
		logger.debug(">>>>>>>>>>>>>>>>>>>>>starting to send {} message>>>>>>>>>>>>>>>>>>", getType());

		if (BeanUtils.isEmpty(message)) {
			return;
		}
		if (BeanUtils.isEmpty(message.getReceivers())) {
			return;
		}
		// With the property unset, model is "enterprise". "Enterprise" also picks the enterprise
		// bean, while "personal" or any other text picks the personal one.
		String model = AppUtil.getProperty("sms.model","enterprise");
		if("enterprise".equalsIgnoreCase(model)){
			shortMessage=eshortMessage;
		}else{
			shortMessage=pshortMessage;
		}
		
		// Only the template content is sent; the template subject is not used for SMS.
		shortMessage.sendSms(message.getReceivers(), message.getTemplate().getContent());


		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to send {} message<<<<<<<<<<<<<<<<<<<<<", getType());
	}

}
