/*
 * Checked network failure subtype that carries a message and an underlying cause.
 */
package classifieds.yalla.shared.exception;

public class NetworkUserApiException extends NetworkException {

    public NetworkUserApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
