/*
 * Names the four message channels: inner, mail, SMS and WeChat.
 */
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 消息类型。
 */
public enum MessageType {
	INNER, MAIL, SMS, WECHAT
}
