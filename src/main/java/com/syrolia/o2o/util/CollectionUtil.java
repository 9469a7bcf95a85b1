package com.syrolia.o2o.util;

import java.util.List;

public class CollectionUtil {
    /**
     * 判断集合是否为空：<br/>
     * 1．为null <br/>
     * 2．不包含任何元素
     *
     * @param list
     * @return
     */
    public static boolean isEmptyList(List list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.size() <= 0;
    }
    
    /**
     * 判断数组是否是空的
     * @param array
     * @return
     */
    public static boolean isEmptyArray(Object[] array)
    {
    	return (array == null) || array.length <= 0;
    }

}
