/*
 * An IOException subtype that carries only a message, with no cause.
 */
package classifieds.yalla.shared.exception;

import java.io.IOException;

public class UserAPIException extends IOException {

    public UserAPIException(String message) {
        super(message);
    }

}
