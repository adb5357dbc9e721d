/*
 * Turns a queued message into an internal message record and hands it to the InnerMessage domain
 * object, which sends it on behalf of the message's sender. send drops messages that lack a sender
 * id or receivers. When no InnerMessage bean exists, send only writes its debug log lines. The
 * handler reports itself as the default type and as able to carry HTML content.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.common.msg.domain.InnerMessage;
import com.lc.ibps.common.msg.entity.InnerMessageVo;
import com.lc.ibps.common.msg.persistence.entity.InnerMessagePo;

import org.jsoup.helper.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 内部消息。
 */
@Component
public class InnerMessageQueueHandler<T extends Message> implements IMessageQueueHandler<T> {
	private static Logger logger = LoggerFactory.getLogger(InnerMessageQueueHandler.class);
	/**
	 * required=false lets the context start without an InnerMessage bean; send checks for null and
	 * then skips delivery.
	 */
	@Autowired(required=false)
	private InnerMessage innerMessageDomain;

	@Override
	public String getType() {
		return MessageType.INNER.name();
	}

	@Override
	public boolean isDefault() {
		// Only this handler returns true here; the mail, SMS and WeChat handlers return false.
		return true;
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
		// Both a sender id and at least one receiver are needed. Otherwise the method returns
		// early, so the ending log line is not written either.
		if (BeanUtils.isEmpty(message.getSenderId()) || BeanUtils.isEmpty(message.getReceivers())) {
			return;
		}
		if (innerMessageDomain != null) {
			InnerMessageVo vo = new InnerMessageVo();
			vo.setSubject(message.getTemplate().getSubject());
			vo.setContent(message.getTemplate().getContent());
			vo.setIsPublic(InnerMessageVo.IS_PUBLIC_NO);
			vo.setCanreply(InnerMessagePo.IS_REPLY_NO);
			vo.setMessageType("system");
			// Receiver ids become one comma string, e.g. ["u1","u2"] gives "u1,u2". Names are
			// joined on their own, so ids and names line up only if both lists share an order.
			vo.setReceiverId(StringUtil.join(message.getReceivers(), ","));
			vo.setReceiver(StringUtil.join(message.getReceiverNames(), ","));
			innerMessageDomain.send(vo, message.getSenderId(), message.getSenderName());
		}
		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to send {} message<<<<<<<<<<<<<<<<<<<<<", getType());
	}

}
