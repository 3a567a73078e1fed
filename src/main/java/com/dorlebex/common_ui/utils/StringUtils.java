package com.dorlebex.common_ui.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 字符串为 null 或 "" 时返回 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 字符串不为 null 且不为 "" 时返回 true
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
