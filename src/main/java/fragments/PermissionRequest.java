/*
 * A mutable record that links a fragment's who key to its request code.
 */
package fragments;

public class PermissionRequest {
    public String who;
    public int requestCode;
}
