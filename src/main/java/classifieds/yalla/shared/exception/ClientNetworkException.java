/*
 * Checked network failure subtype that carries a message and an underlying cause.
 */
package classifieds.yalla.shared.exception;

public class ClientNetworkException extends NetworkException {

    public ClientNetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
