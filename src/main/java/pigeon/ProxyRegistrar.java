/*
 * Holds the messenger and the instance manager; codec builds a new ValueCodec on that manager on
 * every call.
 */
package pigeon;

import plugin.MessageBus;
import plugin.ValueCodec;
import webview.InstanceManager;

public class ProxyRegistrar {
    public InstanceManager instanceManager;
    public MessageBus messenger;

    public ValueCodec codec() {
        return new ValueCodec(instanceManager);
    }
}
