// Stand-in for cn.trinea.android.common.util.ListUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    /** True when the list is null or has no elements. */
    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }
}
