/*
 * An empty implementation of x1.p_2 that declares no fields or methods.
 */
package d2;

public class b_2 implements x1.p_2 {
}
