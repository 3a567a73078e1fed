package com.dorlebex.common_ui.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class ListUtils {

    /**
     * 集合为 null 或没有元素时返回 true
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 集合不为 null 且有元素时返回 true
     */
    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
