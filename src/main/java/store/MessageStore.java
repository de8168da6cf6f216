/*
 * The contract for a registry of messages and their codings. Wrappers are added and looked up by
 * name, and codings are registered per name or resolved from a MessageContext, which also yields a
 * priority and its names. Handler callbacks can be added and removed independently of the registry
 * contents.
 */
package store;

import contexts.MessageContext;
import java.util.Collection;
import java.util.List;
import messages.HandlerCallback;
import messages.MessageCoding;
import messages.MessageWrapper;

public interface MessageStore {
    List<?> lookup(String name);

    void add(MessageWrapper wrapper);

    void register(String name, MessageCoding codec);

    MessageCoding codingFor(String name);

    MessageCoding codingOf(MessageContext context);

    int priority(MessageContext context);

    List<?> namesFor(MessageContext context);

    void detachContext(MessageContext context);

    String defaultName();

    Collection<?> registeredNames();

    void addCallback(HandlerCallback handler);

    void removeCallback(HandlerCallback handler);
}
