/*
 * Shared empty arrays, a null-tolerant equality test, a fixed version number, and a binary search
 * over the first size entries of an ascending int array.
 */
package unnamed;

final class ArrayUtils
{
  static final int[] EMPTY_INTS = new int[0];
  static final long[] EMPTY_LONGS = new long[0];
  static final Object[] EMPTY_OBJECTS = new Object[0];
  
  public static int getVersion() {
	  return 13;
  }

  public static boolean equalsSafe(Object a, Object b) {
	    return a == b || a != null && a.equals(b);
      }
  
  static int binarySearch(int[] array, int size, int value)
  {
    int lo = 0;
    int hi = size - 1;

    while (lo <= hi) {
      int mid = (lo + hi) >>> 1;
      int midVal = array[mid];

      if (midVal < value) {
        lo = mid + 1;
      } else if (midVal > value) {
        hi = mid - 1;
      } else {
        return mid;  // value found
      }
    }
    // When the value is absent, this returns ~lo, which is -(insertion point) - 1. For example,
    // searching 4 in {1,3,5} ends with lo = 2 and returns -3.
    return (lo ^ 0xFFFFFFFF); // value not present
  }
}
