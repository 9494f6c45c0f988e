// Stand-in for cn.trinea.android.common.util.MapUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import java.util.Map;

public class MapUtils {

    /** True when the map is null or has no entries. */
    public static <K, V> boolean isEmpty(Map<K, V> map) {
        return map == null || map.size() == 0;
    }
}
