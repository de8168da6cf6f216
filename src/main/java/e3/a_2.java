/*
 * Implements x1.p_2 and adds no members of its own.
 */
package e3;

public class a_2 implements x1.p_2 {
}
