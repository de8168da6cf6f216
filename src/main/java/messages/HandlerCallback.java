/*
 * An interface with no methods, used purely as a type.
 */
package messages;

public interface HandlerCallback {
}
