/*
 * Implements x1.p_2 and has no members of its own.
 */
package f3;

public class d_2 implements x1.p_2 {
}
