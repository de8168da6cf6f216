/*
 * A mutable format description that holds only a MIME type string.
 */
package media;

public class FormatInfo {
    public String mimeType;
}
