/*
 * Stores one inner message as a row of ibps_msg_inner through JdbcTemplate.
 */
package com.lc.ibps.common.msg.domain;

import com.lc.ibps.common.msg.entity.InnerMessageVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 内部消息存储。
 */
@Component
public class InnerMessage {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public void send(InnerMessageVo vo, String senderId, String senderName) {
		// The nine placeholders bind by position: seven fields from vo in column order, then
		// senderId and senderName. A new column therefore needs its value at the same place in the
		// argument list, and null fields are stored as SQL NULL.
		jdbcTemplate.update("INSERT INTO ibps_msg_inner (subject, content, message_type, is_public, canreply, receiver_id,"
				+ " receiver, sender_id, sender) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", vo.getSubject(), vo.getContent(),
				vo.getMessageType(), vo.getIsPublic(), vo.getCanreply(), vo.getReceiverId(), vo.getReceiver(), senderId, senderName);
	}

}
