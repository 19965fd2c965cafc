/*
 * Carries a plain text message and a cause; errorCode is always 0, so isNotFound and
 * isMethodNotAllowed are always false.
 */
package classifieds.yalla.data.api.ex;

public class NetworkException extends BaseApiException {

    private final String message;

    public NetworkException(String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
    }

    @Override
    public String errorMessage() {
        return message;
    }

    @Override
    public int errorCode() {
        return 0;
    }
}
