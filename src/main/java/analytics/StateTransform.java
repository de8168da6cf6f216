/*
 * A function that maps one state object to another.
 */
package analytics;

public interface StateTransform {
    Object apply(Object state);
}
