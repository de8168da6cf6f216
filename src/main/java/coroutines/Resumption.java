/*
 * A marker type for the continuation that is passed along with emissions and collections.
 */
package coroutines;

public interface Resumption {
}
