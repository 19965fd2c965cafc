/*
 * Declares a runtime annotation giving a required HTTP method, an optional path, and a hasBody
 * flag that is false by default.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
