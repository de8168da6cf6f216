/*
 * A single-method callback; MessageChannel calls it with the decoded reply.
 */
package messages;

// Receives the reply to a sent message.
public interface Reply {
    void reply(Object reply);
}
