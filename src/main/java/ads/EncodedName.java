/*
 * Declares a runtime annotation pairing a required string with an encoded flag, false unless set.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedName {
    String value();

    boolean encoded() default false;
}
