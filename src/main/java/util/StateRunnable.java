/*
 * Captures a holder and a state value at construction. The listener therefore receives that exact
 * value even if holder.state changes before the runnable runs.
 */
package util;

import state.StateHolder;

public class StateRunnable implements Runnable {
    private final StateHolder holder;
    private final Object state;
    private final int kind;

    public StateRunnable(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 1: publishes the new state to the holder's listener on the thread running this.
        holder.listener.accept(state);
    }
}
