/*
 * A task limiter whose only state is a semaphore sized by the given permit count.
 */
package app.task;

import java.util.concurrent.Semaphore;

/** Lets at most as many tasks run as the semaphore has permits. */
public class SemaphoreLimiter implements TaskLimiter {
    public final Semaphore semaphore;

    public SemaphoreLimiter(int permits) {
        semaphore = new Semaphore(permits);
    }
}
