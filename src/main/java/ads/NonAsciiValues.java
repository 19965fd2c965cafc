/*
 * Declares a runtime annotation with a required string array and an allowUnsafeNonAsciiValues flag
 * that defaults to false.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiValues {
    String[] value();

    boolean allowUnsafeNonAsciiValues() default false;
}
