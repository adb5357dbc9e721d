/*
 * Posts SMS requests to a gateway URL, looked up from the property key that each subclass passes
 * in.
 */
package com.lc.ibps.components.sms;

import com.lc.ibps.base.core.util.AppUtil;

import java.util.List;

import org.springframework.web.client.RestTemplate;

/**
 * 经短信网关发送。
 */
public abstract class AbstractShortMessage implements IShortMessage {
	private final RestTemplate restTemplate = new RestTemplate();
	private final String urlKey;

	protected AbstractShortMessage(String urlKey) {
		this.urlKey = urlKey;
	}

	@Override
	public void sendSms(List<String> mobiles, String content) {
		// The key is resolved on every send, and the record serialises as
		// {"mobiles":[...],"content":"..."}. The response body is discarded.
		restTemplate.postForObject(AppUtil.getProperty(urlKey), new Sms(mobiles, content), String.class);
	}

	record Sms(List<String> mobiles, String content) {
	}

}
