/*
 * A stateless type with one shared DEFAULT instance.
 */
package messages;

public class MessageCoding {
    public static final MessageCoding DEFAULT = new MessageCoding();
}
