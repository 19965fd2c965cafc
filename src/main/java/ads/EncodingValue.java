/*
 * Declares a runtime annotation with an optional string value and an encoding name that defaults
 * to binary.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingValue {
    String value() default "";

    String encoding() default "binary";
}
