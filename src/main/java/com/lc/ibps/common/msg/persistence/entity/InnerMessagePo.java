/*
 * Fields of one ibps_msg_inner row other than the sender. Lombok generates the getters that
 * InnerMessage.send binds.
 */
package com.lc.ibps.common.msg.persistence.entity;

import lombok.Data;

/**
 * 内部消息持久化对象。
 */
@Data
public class InnerMessagePo {
	public static final String IS_REPLY_NO = "N";

	private String subject;
	private String content;
	private String messageType;
	private String isPublic;
	private String canreply;
	private String receiverId;
	private String receiver;
}
