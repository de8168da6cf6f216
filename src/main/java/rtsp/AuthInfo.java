/*
 * Builds Authorization header values from a server's authentication challenge once RtspParser has
 * filled in scheme, realm, nonce and opaque. Basic sends user:password in Base64. Digest sends
 * response = MD5(HA1:nonce:HA2), where HA1 = MD5(user:realm:password) and HA2 = MD5(method
 * name:uri), with the method name looked up from its code in RtspParser.
 */
package rtsp;

import android.net.Uri;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** What a server asks for in a WWW-Authenticate header. */
public class AuthInfo {
    /** 1 Basic, 2 Digest. */
    public final int scheme;
    private final String realm;
    private final String nonce;
    private final String opaque;

    public AuthInfo(int scheme, String realm, String nonce, String opaque) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /** The Authorization header value for a request. */
    public String header(RtspAuthUserInfo credentials, int method, Uri uri) {
        // Any scheme other than 1 falls through to Digest.
        if (scheme == 1) {
            return "Basic " + Base64.getEncoder().encodeToString(
                    (credentials.user + ":" + credentials.password).getBytes(StandardCharsets.UTF_8));
        }
        String ha1 = md5(credentials.user + ":" + realm + ":" + credentials.password);
        String ha2 = md5(RtspParser.methodName(method) + ":" + uri);
        String header = "Digest username=\"" + credentials.user + "\", realm=\"" + realm + "\", nonce=\""
                + nonce + "\", uri=\"" + uri + "\", response=\"" + md5(ha1 + ":" + nonce + ":" + ha2) + "\"";
        // RtspParser's param gives an empty string when the challenge has no opaque, and then the
        // parameter is left out.
        return opaque.isEmpty() ? header : header + ", opaque=\"" + opaque + "\"";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x pads with zeros, so a digest that
            // starts with zero bytes still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
