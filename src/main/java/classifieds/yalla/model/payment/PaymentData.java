/*
 * Carries the "data" part of a payment reply, which holds a single Errors entry, and can be passed
 * between components as a Parcelable after the base class data.
 */
package classifieds.yalla.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.BaseModel;
import classifieds.yalla.model.links.Payload;

import com.google.gson.annotations.SerializedName;

public class PaymentData extends BaseModel {

    public static final Parcelable.Creator<PaymentData> CREATOR = new Parcelable.Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            return new PaymentData(source);
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };
    @SerializedName("errors")
    private Errors errors;

    public PaymentData() {
    }

    protected PaymentData(Parcel in) {
        super(in);
        this.errors = in.readParcelable(Payload.class.getClassLoader());
    }

    /**
     * Null when the reply had no errors object.
     */
    public Errors getErrors() {
        return errors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base class data, matching the read in the parcel constructor; a null
        // errors value is written as a null parcelable and read back as null.
        dest.writeParcelable(this.errors, flags);
    }
}
