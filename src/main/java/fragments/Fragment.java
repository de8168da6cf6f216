/*
 * A permission callback that receives the request code, the permissions and their grant results.
 */
package fragments;

/** The caller's fragment, told the results of the permissions it asked for. */
public interface Fragment {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
