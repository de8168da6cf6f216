/*
 * A one-shot gate: block waits until any thread calls open, and once opened the gate stays open.
 * The while loop guards against spurious wakeups.
 */
package util;

public class ConditionFlag {
    private boolean isOpen;

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }

    /** Waits until the flag opens. */
    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
