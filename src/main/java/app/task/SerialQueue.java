/*
 * A queue whose only state is a semaphore with a single permit.
 */
package app.task;

import java.util.concurrent.Semaphore;

public class SerialQueue {
    /** One permit: one task at a time. */
    public final Semaphore permits = new Semaphore(1);
}
