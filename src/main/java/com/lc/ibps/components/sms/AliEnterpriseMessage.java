/*
 * Short-message sender whose gateway URL comes from sms.enterprise.url.
 */
package com.lc.ibps.components.sms;

import org.springframework.stereotype.Component;

/**
 * 企业短信。
 */
@Component
public class AliEnterpriseMessage extends AbstractShortMessage {

	public AliEnterpriseMessage() {
		super("sms.enterprise.url");
	}

}
