/*
 * Records a start timestamp, volatile so that other threads see each update.
 */
package app.task;

public class TrackedExecutor {
    /** When the last task started, in epoch milliseconds. */
    public volatile long lastStartTime;
}
