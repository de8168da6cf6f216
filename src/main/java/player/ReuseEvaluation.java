/*
 * A class with no members, used only as a type.
 */
package player;

public class ReuseEvaluation {
}
