/*
 * usToMs truncates toward zero, so 1,999 µs gives 1 ms.
 */
package util;

public class Strings {
    public static long usToMs(long us) {
        return us / 1000;
    }
}
