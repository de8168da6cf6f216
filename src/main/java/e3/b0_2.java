/*
 * An empty class that implements x1.p_2, with no state.
 */
package e3;

public class b0_2 implements x1.p_2 {
}
