/*
 * An interface with a single void method b that takes no arguments.
 */
package l9;

public interface e_2 {
    void b();
}
