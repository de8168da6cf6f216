/*
 * A callback interface that accepts one value of any type.
 */
package callbacks;

public interface LayoutConsumer {
    void accept(Object value);
}
