/*
 * Holds the status code and message shared by API replies; Gson reads them from "code" and
 * "message", and they are written to a Parcel in that order.
 */
package classifieds.yalla.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

public class BaseResponse implements Parcelable {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public BaseResponse() {
    }

    /**
     * Must read code and then message, the order writeToParcel writes them.
     */
    protected BaseResponse(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    /**
     * A reply counts as a success only if it exists, has an HTTP success status, has no error body
     * and has a parsed body whose code is 200 or 201. The checks short-circuit, so body() is never
     * dereferenced when it is null.
     */
    public static <T extends BaseResponse> boolean isSuccessful(Response<T> response) {
        return response != null && response.isSuccessful() && response.errorBody() == null && response.body() != null && response.body().isSuccessCode();
    }

    public boolean isSuccessCode() {
        return code == 200 || code == 201;
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel source) {
            return newResponse(source);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return newResponseArray(size);
        }

        public BaseResponse newResponse(Parcel source) {
            return new BaseResponse(source);
        }

        public BaseResponse[] newResponseArray(int size) {
            return new BaseResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
