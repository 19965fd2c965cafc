/*
 * Wraps a parsed ApiError and takes the message and code from it.
 */
package classifieds.yalla.shared.core.exception;

import classifieds.yalla.shared.data.model.ApiError;

public class ApiException extends BaseApiException {

    private final ApiError apiError;

    public ApiException(ApiError apiError, Throwable cause) {
        super("", cause);
        this.apiError = apiError;
    }

    @Override
    public String getErrorMessage() {
        return apiError.getMessage();
    }

    @Override
    public int getErrorCode() {
        // A nonzero code wins; with code 0 and status 404 the result is 404, so isNotFound holds.
        return apiError.getCode() != 0 ? apiError.getCode() : apiError.getStatus();
    }
}
