/*
 * A plain value pair. When it is built by RtspParser.credentialsFrom, the password is empty rather
 * than null if none was given.
 */
package rtsp;

// A user name and password taken from a URI.
public class RtspAuthUserInfo {
    public final String user;
    public final String password;

    public RtspAuthUserInfo(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
