/*
 * An empty identifier type; an EventTime carries either one or null.
 */
package media;

public class PeriodId {
}
