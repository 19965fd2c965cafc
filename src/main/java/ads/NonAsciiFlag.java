/*
 * Declares a runtime annotation with one boolean, allowUnsafeNonAsciiValues, which defaults to
 * false.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiFlag {
    boolean allowUnsafeNonAsciiValues() default false;
}
