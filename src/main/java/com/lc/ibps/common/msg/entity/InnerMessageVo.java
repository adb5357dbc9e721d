/*
 * Adds the "N" value for the public flag to the stored message fields.
 */
package com.lc.ibps.common.msg.entity;

import com.lc.ibps.common.msg.persistence.entity.InnerMessagePo;

/**
 * 内部消息视图对象。
 */
public class InnerMessageVo extends InnerMessagePo {
	public static final String IS_PUBLIC_NO = "N";
}
