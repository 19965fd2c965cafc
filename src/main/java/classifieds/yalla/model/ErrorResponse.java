/*
 * Server response whose "data" object carries error messages, alongside the status inherited from
 * BaseResponse.
 */
package classifieds.yalla.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    ErrorData data;

    public ErrorData getData() {
        return data;
    }
}
