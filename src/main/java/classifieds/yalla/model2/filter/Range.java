/*
 * Describes a range filter as three lists of KeyValue options, which Gson reads from "all", "from"
 * and "to". After the parent's fields, the three lists are written to a Parcel as typed lists in
 * that order.
 */
package classifieds.yalla.model2.filter;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model2.BaseModel;
import classifieds.yalla.model2.KeyValue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Range extends BaseModel implements Parcelable {

    @Expose
    @SerializedName("all")
    protected List<KeyValue> all;

    @Expose
    @SerializedName("from")
    protected List<KeyValue> from;

    @Expose
    @SerializedName("to")
    protected List<KeyValue> to;

    public Range() {
    }

    /**
     * The read order all, from, to must match writeToParcel; otherwise each list would be filled
     * from another list's data.
     */
    protected Range(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element through KeyValue.CREATOR, so the elements
        // come back as KeyValue objects.
        all = in.createTypedArrayList(KeyValue.CREATOR);
        from = in.createTypedArrayList(KeyValue.CREATOR);
        to = in.createTypedArrayList(KeyValue.CREATOR);
    }

    public List<KeyValue> getAll() {
        return all;
    }

    public List<KeyValue> getTo() {
        return to;
    }

    public List<KeyValue> getFrom() {
        return from;
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel source) {
            return newRange(source);
        }

        @Override
        public Range[] newArray(int size) {
            return newRangeArray(size);
        }

        public Range newRange(Parcel source) {
            return new Range(source);
        }

        public Range[] newRangeArray(int size) {
            return new Range[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(all);
        dest.writeTypedList(from);
        dest.writeTypedList(to);
    }
}
