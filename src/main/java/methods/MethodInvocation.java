/*
 * A mutable record of a method name and its arguments object.
 */
package methods;

public class MethodInvocation {
    public String method;
    public Object arguments;
}
