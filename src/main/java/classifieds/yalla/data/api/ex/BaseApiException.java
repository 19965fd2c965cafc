/*
 * Unchecked base for API failures: subclasses supply errorMessage and errorCode, and getMessage
 * and the 404 and 405 checks derive from them.
 */
package classifieds.yalla.data.api.ex;

public abstract class BaseApiException extends RuntimeException {

    public BaseApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public boolean isMethodNotAllowed() {
        return errorCode() == 405;
    }

    public boolean isNotFound() {
        return errorCode() == 404;
    }

    @Override
    public String getMessage() {
        return errorMessage();
    }

    public abstract String errorMessage();

    public abstract int errorCode();

}
