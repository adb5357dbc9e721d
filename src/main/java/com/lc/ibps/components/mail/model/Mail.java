/*
 * Mail fields, where receiverAddresses is one comma-separated string of addresses.
 */
package com.lc.ibps.components.mail.model;

import lombok.Data;

/**
 * 邮件。
 */
@Data
public class Mail {
	private String senderAddress;
	private String receiverAddresses;
	private String subject;
	private String content;
}
