/*
 * Stateless helpers that turn RTSP/1.0 text into values: message lines, method codes, URI
 * credentials, relative URLs, and Session and WWW-Authenticate headers. The integer method code
 * used by the session classes is an index into METHODS. Index 0 holds an empty name, so 0 never
 * stands for a real method; for example, 4 is OPTIONS, 6 is PLAY and 10 is SETUP.
 */
package rtsp;

import android.net.Uri;
import checks.Checks;
import common.ParserException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import session.SessionHeader;

/** Parses the lines and headers of RTSP/1.0 messages. */
public class RtspParser {
    /**
     * Group 1 is the status code and group 2 the reason phrase.
     */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String SEPARATOR = "\r\n";
    /**
     * Group 1 is the session id and group 2 the optional timeout in seconds, as in
     * "abc;timeout=30".
     */
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    // Method codes are the indexes.
    private static final List<String> METHODS = Arrays.asList("", "ANNOUNCE", "DESCRIBE",
            "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP",
            "SET_PARAMETER", "TEARDOWN");

    public static String methodName(int method) {
        // A code outside 0 to 12 throws IndexOutOfBoundsException from the list.
        return METHODS.get(method);
    }

    public static int parseMethod(String name) {
        int method = METHODS.indexOf(name);
        // Rejects unknown names, and also the empty name at index 0.
        Checks.checkArgument(method > 0);
        return method;
    }

    /** The codes of the known methods in a Public header; none when it is missing. */
    public static List<Integer> parseMethods(String header) {
        ArrayList<Integer> methods = new ArrayList<>();
        for (String name : header == null ? new String[0] : header.split(",")) {
            // Trimming accepts lists such as "OPTIONS, PLAY". Unknown names are dropped rather
            // than rejected.
            int method = METHODS.indexOf(name.trim());
            if (method > 0) {
                methods.add(method);
            }
        }
        return methods;
    }

    public static RtspAuthUserInfo credentialsFrom(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        String[] parts = userInfo.split(":", 2);
        // Splits at the first colon only, so a password may itself contain colons. "bob" alone
        // gives an empty password.
        return new RtspAuthUserInfo(parts[0], parts.length > 1 ? parts[1] : "");
    }

    public static Uri withoutUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        int at = authority == null ? -1 : authority.indexOf('@');
        return at < 0 ? uri : uri.buildUpon().encodedAuthority(authority.substring(at + 1)).build();
    }

    /** {@code ref} if absolute, else {@code ref} as a path below {@code base}. */
    public static Uri resolve(Uri base, String ref) {
        Uri uri = Uri.parse(ref);
        return uri.isAbsolute() ? uri : base.buildUpon().appendEncodedPath(ref).build();
    }

    /** "id" or "id;timeout=seconds"; the timeout defaults to 60 s. */
    public static SessionHeader parseSessionHeader(String header) throws ParserException {
        Matcher m = SESSION.matcher(header);
        if (!m.matches()) {
            throw ParserException.malformed("Session header: " + header, null);
        }
        // Seconds become milliseconds, so timeout=30 gives 30,000. Without a timeout the result is
        // 60,000.
        return new SessionHeader(m.group(1), m.group(2) == null ? 60_000 : Long.parseLong(m.group(2)) * 1000);
    }

    /** A WWW-Authenticate header: scheme 1 Basic, 2 Digest. */
    public static AuthInfo parseAuthInfo(String header) throws ParserException {
        String lower = header.toLowerCase(Locale.US);
        // The scheme prefix is matched without regard to case, so "Digest realm=..." gives 2.
        int scheme = lower.startsWith("basic") ? 1 : lower.startsWith("digest") ? 2 : 0;
        if (scheme == 0) {
            throw ParserException.malformed("WWW-Authenticate header: " + header, null);
        }
        return new AuthInfo(scheme, param(header, "realm"), param(header, "nonce"), param(header, "opaque"));
    }

    private static String param(String header, String name) {
        // Finds the first name="value" anywhere in the header. A missing parameter gives an empty
        // string, which AuthInfo reads as absent for opaque.
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : "";
    }
}
