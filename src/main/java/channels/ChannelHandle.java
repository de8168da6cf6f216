package channels;

import t8.b_2;

public class ChannelHandle {
    /** The channel's handler. */
    public Object handler;
    /** Where replies to the message go. */
    public b_2 sender;

    public void send(Object reply) {
        sender.f(reply);
    }
}
