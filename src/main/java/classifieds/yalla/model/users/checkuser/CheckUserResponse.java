/*
 * Carries the result of a user lookup; Gson fills the user from the JSON "data" field, and the
 * object can be written to and rebuilt from an Android Parcel.
 */
package classifieds.yalla.model.users.checkuser;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.BaseResponse;
import classifieds.yalla.model.users.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserResponse extends BaseResponse implements Parcelable {

    public static final String USER_NOT_FOUND_ERROR = "User not found";

    /**
     * Stays null when the JSON reply has no data field.
     */
    @Expose
    @SerializedName("data")
    private User user;

    /**
     * Reads the parent's fields first, then the user, the same order writeToParcel writes them;
     * changing one order without the other misreads the parcel.
     */
    protected CheckUserResponse(Parcel in) {
        super(in);
        user = in.readParcelable(User.class.getClassLoader());
    }

    public CheckUserResponse() {
    }

    public User getUser() {
        return user;
    }

    public static final Creator<CheckUserResponse> CREATOR = new Creator<CheckUserResponse>() {
        @Override
        public CheckUserResponse createFromParcel(Parcel in) {
            return new CheckUserResponse(in);
        }

        @Override
        public CheckUserResponse[] newArray(int size) {
            return new CheckUserResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(user, flags);
    }

}
