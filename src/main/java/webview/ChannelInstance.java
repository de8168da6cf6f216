/*
 * Links an instance to its ChannelApi.
 */
package webview;

public class ChannelInstance {
    public ChannelApi api;
}
