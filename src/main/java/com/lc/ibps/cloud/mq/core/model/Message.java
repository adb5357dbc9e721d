/*
 * Queue message read from JSON: the sender, receiver ids and names as parallel lists, and a
 * template.
 */
package com.lc.ibps.cloud.mq.core.model;

import java.util.List;

import lombok.Data;

/**
 * 队列消息。
 */
@Data
public class Message {
	private String senderId;
	private String senderName;
	private List<String> receivers;
	private List<String> receiverNames;
	private MessageTemplate template;
}
