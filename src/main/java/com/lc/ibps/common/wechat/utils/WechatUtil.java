/*
 * Sends a WeChat message in two HTTP calls: it first fetches an access token, then posts the
 * message with that token. No token is cached, so every send requests a new one.
 */
package com.lc.ibps.common.wechat.utils;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.common.wechat.model.Wechat;

import java.util.Map;

import org.springframework.web.client.RestTemplate;

/**
 * 企业微信接口。
 */
public class WechatUtil {
	private static final RestTemplate restTemplate = new RestTemplate();

	// Empty corpId or secret means the configured one.
	public static String sendMessage(Wechat wechat, String corpId, String secret) {
		String url = AppUtil.getProperty("wechat.url");
		Map<?, ?> token = restTemplate.getForObject(url + "/gettoken?corpid={corpid}&corpsecret={secret}", Map.class,
				BeanUtils.isEmpty(corpId) ? AppUtil.getProperty("wechat.corpId") : corpId,
				BeanUtils.isEmpty(secret) ? AppUtil.getProperty("wechat.secret") : secret);
		// A token of t1 gives /message/send?access_token=t1, and the raw response body is
		// returned.
		return restTemplate.postForObject(url + "/message/send?access_token={token}", wechat, String.class,
				token.get("access_token"));
	}

}
