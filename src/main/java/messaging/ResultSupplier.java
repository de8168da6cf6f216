/*
 * Produces a result on demand and may throw any checked exception.
 */
package messaging;

public interface ResultSupplier {
    Object produce() throws Exception;
}
