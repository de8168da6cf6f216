/*
 * A class with no members, usable only as a type.
 */
package contexts;

public class MessageContext {
}
