/*
 * Checked network failure subtype that carries a message and an underlying cause.
 */
package classifieds.yalla.shared.exception;

public class NetworkConnectionException extends NetworkException {

    public NetworkConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
