/*
 * W starts as null until it is assigned. State keeps the list it is given in b, as the same
 * reference.
 */
package f1;

import java.util.List;

// A source whose state W is brought up to date by c() before it is read.
public abstract class q_2 {
    public State W;

    public abstract void c();

    public static class State {
        public final List<?> b;

        public State(List<?> items) {
            this.b = items;
        }
    }
}
