/*
 * Holds a parsed link's type string and its Payload, read from JSON by field name and passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in the same
 * order writeToParcel writes them: the base class part first, then type, then payload.
 */
package classifieds.yalla.model.links;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ParseUrlData extends BaseModel {

    public static final Parcelable.Creator<ParseUrlData> CREATOR = new Parcelable.Creator<ParseUrlData>() {
        @Override
        public ParseUrlData createFromParcel(Parcel source) {
            return new ParseUrlData(source);
        }

        @Override
        public ParseUrlData[] newArray(int size) {
            return new ParseUrlData[size];
        }
    };

    @SerializedName("type")
    private String type;
    @SerializedName("payload")
    private Payload payload;

    public ParseUrlData() {
    }

    protected ParseUrlData(Parcel in) {
        super(in);
        this.type = in.readString();
        // Payload's class loader lets the nested parcelable be rebuilt; this read must stay in
        // step with the payload write in writeToParcel.
        this.payload = in.readParcelable(Payload.class.getClassLoader());
    }

    public Payload getPayload() {
        return payload;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeParcelable(this.payload, flags);
    }
}
