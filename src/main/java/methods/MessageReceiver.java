/*
 * Receives a message together with the ChannelHandle used to send its reply.
 */
package methods;

import channels.ChannelHandle;

public interface MessageReceiver {
    void onMessage(Object message, ChannelHandle reply);
}
