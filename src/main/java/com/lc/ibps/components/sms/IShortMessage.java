/*
 * Sends one text to a list of mobile numbers.
 */
package com.lc.ibps.components.sms;

import java.util.List;

/**
 * 短信发送。
 */
public interface IShortMessage {

	void sendSms(List<String> mobiles, String content);

}
