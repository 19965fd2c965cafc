/*
 * Declares a runtime annotation that names an encoding, which defaults to the string binary.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding {
    String encoding() default "binary";
}
