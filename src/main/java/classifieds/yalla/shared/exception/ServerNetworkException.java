/*
 * Checked network failure subtype that carries a message and an underlying cause.
 */
package classifieds.yalla.shared.exception;

public class ServerNetworkException extends NetworkException {

    public ServerNetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
