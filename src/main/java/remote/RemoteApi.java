/*
 * A type with no members of its own.
 */
package remote;

public class RemoteApi {
}
