/*
 * Base for server responses: carries the parsed "status" object, reports success and a code from
 * it, and parcels it. A static check combines the HTTP result with that status.
 */
package classifieds.yalla.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

public class BaseResponse implements Parcelable {

    @SerializedName("status")
    private Status status;

    public BaseResponse() {
    }

    protected BaseResponse(Parcel in) {
        // Read order must match writeToParcel, which writes only status.
        status = in.readParcelable(Status.class.getClassLoader());
    }

    public static <T extends BaseResponse> boolean isStatusOK(Response<T> response) {
        // Every condition must hold: a non-null 2xx response, no error body, and a non-null body
        // whose own status reports success. The && chain stops at the first false, so body() is
        // never dereferenced when null.
        return response != null && response.isSuccessful()
                && response.errorBody() == null
                && response.body() != null
                && response.body().isStatusOK();
    }

    public Status getStatus() {
        return status;
    }

    @Deprecated
    public boolean isStatusOK() {
        return status != null && status.isSuccessful();
    }

    public int getCode() {
        // Returns 0 when no status was parsed.
        return status != null ? status.getCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
    }
}
