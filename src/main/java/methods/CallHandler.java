/*
 * Handles a method invocation and reports its outcome through a ResultSink.
 */
package methods;

import plugin.ResultSink;

public interface CallHandler {
    void onCall(MethodInvocation call, ResultSink result);
}
