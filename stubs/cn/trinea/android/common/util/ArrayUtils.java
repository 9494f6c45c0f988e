// Stand-in for cn.trinea.android.common.util.ArrayUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

public class ArrayUtils {

    /** Index of the first element equal to value, or defaultIndex when there is none. */
    public static int indexOf(int[] array, int value, int defaultIndex) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == value) {
                    return i;
                }
            }
        }
        return defaultIndex;
    }
}
