/*
 * Wraps the "data" object of a get-params reply and exposes three of its values, each guarded so a
 * reply without data yields false, an empty mask or null currencies.
 */
package classifieds.yalla.model.filter.getparams;

import classifieds.yalla.model.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetParamsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private GetParamsData getParamsData;

    public boolean isV2ApiAvailable() {
        // A version number of zero or below counts as no second API.
        return getParamsData != null && getParamsData.getVersionApi() > 0;
    }

    public String getPhoneMask() {
        return getParamsData != null ? getParamsData.getPhoneMask() : "";
    }

    public ArrayList<Currency> getCurrencies() {
        return getParamsData != null ? getParamsData.getCurrencies() : null;
    }
}
