/*
 * Declares no counters or methods of its own.
 */
package player;

public class DecoderCounters {
}
