/*
 * Holds the ProxyRegistrar used by this API.
 */
package webview;

import pigeon.ProxyRegistrar;

public class ChannelApi {
    public ProxyRegistrar registrar;
}
