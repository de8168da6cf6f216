/*
 * Its single method a returns an array of p_2.
 */
package x1;

public interface t_2 {
    p_2[] a();
}
