/*
 * A case-sensitive prefix test: "image/png" matches, "IMAGE/PNG" does not, and null throws.
 */
package media;

public class MimeTypeUtil {
    public static boolean isImage(String mimeType) {
        return mimeType.startsWith("image/");
    }
}
