/*
 * Receives one outcome: a success value, an error, or not-implemented.
 */
package plugin;

public interface ResultSink {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
