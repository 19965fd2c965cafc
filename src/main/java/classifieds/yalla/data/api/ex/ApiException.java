/*
 * Wraps an ApiError in an unchecked exception whose message and code are both read from that error
 * object.
 */
package classifieds.yalla.data.api.ex;

import classifieds.yalla.model3.ApiError;

public class ApiException extends BaseApiException {

    private final ApiError apiError;

    public ApiException(ApiError apiError, Throwable cause) {
        super("", cause);
        this.apiError = apiError;
    }

    @Override
    public String errorMessage() {
        return apiError.getMessage();
    }

    @Override
    public int errorCode() {
        // A code of 0 counts as absent, so code 0 with status 404 yields 404.
        return apiError.getCode() != 0 ? apiError.getCode() : apiError.getStatus();
    }
}
