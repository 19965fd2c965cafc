/*
 * Checked base exception for network failures, holding a message and its cause.
 */
package classifieds.yalla.shared.exception;

public class NetworkException extends Exception {

    public NetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
