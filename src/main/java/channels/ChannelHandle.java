/*
 * Pairs a channel handler with the Reply that send forwards each answer to.
 */
package channels;

import messages.Reply;

public class ChannelHandle {
    /** The channel's handler. */
    public Object handler;
    /** Where replies to the message go. */
    public Reply sender;

    public void send(Object reply) {
        sender.reply(reply);
    }
}
