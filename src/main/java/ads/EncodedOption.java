/*
 * Declares a runtime annotation whose only element is an encoded flag, false by default.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedOption {
    boolean encoded() default false;
}
