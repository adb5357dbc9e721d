/*
 * JSON request body for sending a WeChat message: receiver, type, agent and text.
 */
package com.lc.ibps.common.wechat.model;

import lombok.Data;

/**
 * 企业微信应用消息。
 */
@Data
public class Wechat {
	private String touser;
	private String msgtype;
	private String agentid;
	private Text text;
}
