/*
 * Checked network exception subtype that carries a message and a cause.
 */
package classifieds.yalla.shared.exception;

public class ParseException extends NetworkException {

    public ParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
