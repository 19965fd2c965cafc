/*
 * Holds one error entry from a payment reply: the name of a field and its message, read from JSON
 * and passed between components as a Parcelable. The class declares no getters for either value.
 */
package classifieds.yalla.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class Errors extends BaseModel {

    public static final Parcelable.Creator<Errors> CREATOR = new Parcelable.Creator<Errors>() {
        @Override
        public Errors createFromParcel(Parcel source) {
            return new Errors(source);
        }

        @Override
        public Errors[] newArray(int size) {
            return new Errors[size];
        }
    };
    @SerializedName("field")
    private String field;
    @SerializedName("message")
    private String message;

    public Errors() {
    }

    /**
     * Reads the base class data, then field, then message, matching the order used in
     * writeToParcel.
     */
    protected Errors(Parcel in) {
        super(in);
        this.field = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.field);
        dest.writeString(this.message);
    }
}
