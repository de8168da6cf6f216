/*
 * A media FormatInfo subtype with no members of its own.
 */
package common;

public class FormatInfo extends media.FormatInfo {
}
