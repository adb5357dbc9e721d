/*
 * Message type constants, where key is the value sent as msgtype, here "text".
 */
package com.lc.ibps.common.wechat.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业微信消息类型。
 */
@Getter
@AllArgsConstructor
public enum WechatMsgType {
	TEXT("text");

	private final String key;
}
