/*
 * Treats null, an empty string or an empty collection as empty, while a blank string such as " "
 * or an empty map is not empty.
 */
package com.lc.ibps.base.core.util;

import java.util.Collection;

/**
 * 对象工具。
 */
public class BeanUtils {

	public static boolean isEmpty(Object o) {
		return o == null || o instanceof String s && s.isEmpty() || o instanceof Collection<?> c && c.isEmpty();
	}

}
