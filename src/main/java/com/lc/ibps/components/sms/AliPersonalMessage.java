/*
 * Short-message sender whose gateway URL comes from sms.personal.url.
 */
package com.lc.ibps.components.sms;

import org.springframework.stereotype.Component;

/**
 * 个人短信。
 */
@Component
public class AliPersonalMessage extends AbstractShortMessage {

	public AliPersonalMessage() {
		super("sms.personal.url");
	}

}
