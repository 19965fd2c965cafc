/*
 * Declares a marker annotation with no elements that is kept at runtime for reflection.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Anchor {
}
