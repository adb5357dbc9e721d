/*
 * Contract for one delivery channel: a type name that dispatch matches against arguments, a
 * default flag used when no arguments are given, and send.
 */
package com.lc.ibps.cloud.mq.consumer.api.handler;

import com.lc.ibps.cloud.mq.core.model.Message;

/**
 * 消息队列处理器。
 */
public interface IMessageQueueHandler<T extends Message> {

	String getType();

	boolean isDefault();

	boolean isSupportHtml();

	void send(T message);

}
