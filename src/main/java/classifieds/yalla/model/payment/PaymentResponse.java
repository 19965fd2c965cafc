/*
 * Response wrapper for a payment call; getData yields the parsed data object, or null if absent.
 */
package classifieds.yalla.model.payment;

import classifieds.yalla.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse extends BaseResponse {

    @SerializedName("data")
    private PaymentData data;

    public PaymentData getData() {
        return data;
    }
}
