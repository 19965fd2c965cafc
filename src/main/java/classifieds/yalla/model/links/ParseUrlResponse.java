/*
 * Response wrapper whose "data" field carries the parsed link result; getData returns null when
 * the reply lacks it.
 */
package classifieds.yalla.model.links;

import classifieds.yalla.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ParseUrlResponse extends BaseResponse {

    @SerializedName("data")
    private ParseUrlData data;

    public ParseUrlData getData() {
        return data;
    }
}
