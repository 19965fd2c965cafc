/*
 * Contract for formatting a double with a String, in Kotlin suspend style through a Continuation.
 */
package text.bbcode;

import kotlin.coroutines.Continuation;

public interface AsyncFormatter {
    Object format(double d, String str, Continuation continuation);
}
