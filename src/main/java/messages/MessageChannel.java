/*
 * Sends messages on one named channel of a MessageBus. Each message is encoded with the codec, and
 * the raw reply is decoded before it is passed to the callback; a null reply buffer decodes to
 * null.
 */
package messages;

import plugin.MessageBus;
import plugin.ValueCodec;

public class MessageChannel {
    private final MessageBus messenger;
    private final String name;
    private final ValueCodec codec;

    /** The task queue is not used: replies arrive on the messenger's thread. */
    public MessageChannel(MessageBus messenger, String name, ValueCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply callback) {
        messenger.send(name, codec.encode(message), reply -> callback.reply(codec.decode(reply)));
    }
}
