/*
 * Implements x1.p_2 and declares no fields or methods.
 */
package e3;

public class c_2 implements x1.p_2 {
}
