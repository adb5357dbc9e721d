/*
 * Sends a queued message's template content as a WeChat text message, one request per receiver.
 * For each receiver id it builds a Wechat object with the TEXT type key, the agent id from the
 * wechat.agentId property and the content wrapped in a Text. It then passes that object to
 * WechatUtil.sendMessage.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.common.wechat.model.Text;
import com.lc.ibps.common.wechat.model.Wechat;
import com.lc.ibps.common.wechat.model.WechatMsgType;
import com.lc.ibps.common.wechat.utils.WechatUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 微信信息。
 */
@Component
public class WechatMessageQueueHandler<T extends Message> implements IMessageQueueHandler<T> {
	private static Logger logger = LoggerFactory.getLogger(WechatMessageQueueHandler.class);

	@Override
	public String getType() {
		return MessageType.WECHAT.name();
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
		logger.debug(">>>>>>>>>>>>>>>>>>>>>starting to send {} message>>>>>>>>>>>>>>>>>>", getType());
		if (BeanUtils.isEmpty(message)) {
			return;
		}
		// Each receiver string is used directly as the touser of its own message.
		if (BeanUtils.isEmpty(message.getReceivers())) {
			return;
		}
		for (String touser : message.getReceivers()) {
			Wechat wechat = new Wechat();
			wechat.setTouser(touser);
			wechat.setMsgtype(WechatMsgType.TEXT.getKey());
			// The agent id is read again for every receiver rather than once per call.
			wechat.setAgentid(AppUtil.getProperty("wechat.agentId"));
			wechat.setText(new Text(message.getTemplate().getContent()));
			logger.debug(">>>>>>>>>sending wechat to {}.", touser);
			// Receivers are sent one after another. Unlike the mail handler, this loop catches no
			// exception, so an exception from one send ends the loop.
			WechatUtil.sendMessage(wechat, "", "");
			logger.debug(">>>>>>>>>sended wechat to {}.", touser);
		}
		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to send {} message<<<<<<<<<<<<<<<<<<<<<", getType());
	}

}
