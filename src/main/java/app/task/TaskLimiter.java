/*
 * A marker interface with no methods, implemented by SemaphoreLimiter.
 */
package app.task;

public interface TaskLimiter {
}
