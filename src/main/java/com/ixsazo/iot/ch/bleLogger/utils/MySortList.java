/*
 * Sorts a list in place by the value that a named public no-argument method returns for each
 * element. Strings compare lexically, Dates by time, Integers numerically, and anything else by
 * its toString text. The method is looked up and invoked by reflection on every comparison, and
 * the reverse flag negates each result.
 */
package com.ixsazo.iot.ch.bleLogger.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @Desc: 通用列表排序工具类，根据指定方法对列表进行排序。
 */

public class MySortList<E> {


    /**
     * 根据指定method方法升序、倒序
     * <br>method 参数为String、Date和Integer类型的比较
     *
     * @param list        要排序的列表
     * @param method      排序的方法名（细化：排序按照按照方法返回值）
     * @param sortReverse 升序（false）/倒序（true）顺序
     */
    public void sortByMethod(List<E> list, final String method, final boolean sortReverse) {

        // Collections.sort is stable, so elements that compare equal keep their order. Reflection
        // failures are printed and leave result at 0, so those pairs count as equal. A null getter
        // result is not caught and throws NullPointerException.
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object obj0, Object obj1) {
                int result = 0;
                try {
                    Method method0 = obj0.getClass().getMethod(method);
                    Method method1 = obj1.getClass().getMethod(method);
                    Object result0 = method0.invoke(obj0);
                    Object result1 = method1.invoke(obj1);
                    // The branch is chosen from the first element's value only; the second value
                    // is cast or converted to text to match it.
                    if (result0 instanceof String) {
                        result = result0.toString().compareTo(result1.toString());
                    } else if (result0 instanceof Date) {
                        long diff = ((Date) result0).getTime() - ((Date) result1).getTime();
                        if (diff > 0) {
                            result = 1;
                        } else if (diff < 0) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } else if (result0 instanceof Integer) {
                        int diff = Integer.compare((Integer) result0, (Integer) result1);
                        result = diff;
                    } else {
                        result = result0.toString().compareTo(result1.toString());
                        System.err.println("MySortList.sortByMethod方法接受到不可识别的对象类型，转换为字符串后比较返回...");
                    }
                    if (sortReverse) {
                        result = -result;
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }
}
