package classifieds.yalla.shared.core.exception;

public abstract class BaseApiException extends RuntimeException {

    public BaseApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract String getErrorMessage();
    public abstract int getErrorCode();

    /**
     * The message to show for this failure: the API's own error message.
     */
    public String getFirstErrorMsg() {
        return getErrorMessage();
    }

    /**
     * Both checks go through getErrorCode, so each subclass decides which number is compared.
     */
    public boolean isMethodNotAllowed() {
        return getErrorCode() == 405;
    }

    public boolean isNotFound() {
        return getErrorCode() == 404;
    }

    /**
     * A silent failure has no message for the user, e.g. an UnauthorisedException.
     */
    public boolean isSilent() {
        String message = getErrorMessage();
        return message == null || message.isEmpty();
    }

    /**
     * Callers get getErrorMessage here, not the message passed to the constructor.
     */
    @Override
    public String getMessage() {
        return getErrorMessage();
    }
}
