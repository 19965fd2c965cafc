/*
 * Pairs an id with a display value, which Gson reads from "id" and "value". Equality and hashing
 * look only at the key and ignore its case, so two entries with the same key and different values
 * count as one in sets and maps.
 */
package classifieds.yalla.model2;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.shared.utils.StringUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue extends BaseModel implements Parcelable {

    @Expose
    @SerializedName("id")
    private String key;

    @Expose
    @SerializedName("value")
    private String value;

    public KeyValue(String key) {
        this.key = key;
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue() {
    }

    /**
     * Reads the parent's fields, then key, then value, the same order writeToParcel writes them.
     */
    protected KeyValue(Parcel in) {
        super(in);
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Joins the value and the suffix with one space, so value "5" and suffix "km" give "5 km". An
     * empty suffix returns the value unchanged.
     */
    public String getValueWithSuffix(String suffix) {
        if (StringUtils.isEmpty((CharSequence) suffix)) {
            return value;
        }
        return value + " " + suffix;
    }

    @Override
    public int hashCode() {
        // Depends only on the key, ignoring case as equals does, and throws when the key is null.
        return StringUtils.hashIgnoreCase(key) + 217;
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, before any key is read.
        if (!(obj instanceof KeyValue)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Compares keys ignoring case, so "Red" equals "red". If this object's key is null, this
        // line throws.
        return this.key.equalsIgnoreCase(((KeyValue) obj).getKey());
    }

    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel source) {
            return newKeyValue(source);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return newKeyValueArray(size);
        }

        public KeyValue newKeyValue(Parcel source) {
            return new KeyValue(source);
        }

        public KeyValue[] newKeyValueArray(int size) {
            return new KeyValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeString(value);
    }
}
