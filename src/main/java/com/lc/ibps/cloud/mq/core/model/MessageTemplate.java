/*
 * Holds a subject and a body, and the body may carry HTML.
 */
package com.lc.ibps.cloud.mq.core.model;

import lombok.Data;

/**
 * 消息模板。
 */
@Data
public class MessageTemplate {
	private String subject;
	private String content;
}
