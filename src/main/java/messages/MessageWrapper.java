/*
 * A mutable message record; Holder groups instances by this name.
 */
package messages;

public class MessageWrapper {
    public String name;
}
