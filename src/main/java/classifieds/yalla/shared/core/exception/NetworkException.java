/*
 * Failure without an API error body: it keeps only a message and reports code 0.
 */
package classifieds.yalla.shared.core.exception;

public class NetworkException extends BaseApiException {

    private final String message;

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getErrorCode() {
        // Zero matches neither the 404 nor the 405 check.
        return 0;
    }
}
