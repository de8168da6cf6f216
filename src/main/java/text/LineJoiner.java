/*
 * Joins the string forms of items with the separator between them, never before the first or after
 * the last; for example, [a, b] with CRLF gives "a\r\nb".
 */
package text;

import java.util.List;

public class LineJoiner {
    private final String separator;

    public LineJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List<?> items) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            out.append(i == 0 ? "" : separator).append(items.get(i));
        }
        return out.toString();
    }
}
