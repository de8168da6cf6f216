/*
 * Pairs the arguments of each incoming message with a Reply for its answer.
 */
package messages;

// Handles an incoming message and answers it through reply.
public interface MessageHandler {
    void onMessage(Object args, Reply reply);
}
