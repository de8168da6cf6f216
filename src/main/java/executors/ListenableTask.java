/*
 * A FutureBase subtype that adds nothing, so it completes and fails exactly as its parent does.
 */
package executors;

import future.FutureBase;

public class ListenableTask extends FutureBase {
}
