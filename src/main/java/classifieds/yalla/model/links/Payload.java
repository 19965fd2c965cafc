/*
 * Describes where a parsed link points: a location, a category, an ad id, a language and a title.
 * It travels as a Parcelable in a fixed field order and can be built from JSON either by plain
 * Gson field names or by the nested Deserializer. The Deserializer reads each key separately, so a
 * location or category that fails to parse is logged and left null while the other fields are
 * still filled. Scalar fields go through JsonFieldReader; the two nested objects go through a
 * lazily created Gson.
 */
package classifieds.yalla.model.links;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.BaseModel;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.model.filter.getlocation.Location;
import logging.Logger;
import classifieds.yalla.shared.json.JsonFieldReader;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class Payload extends BaseModel {

    /**
     * Labels log entries and JsonFieldReader calls made by the deserializer.
     */
    private static final String TAG = Payload.class.getSimpleName();

    public static final Parcelable.Creator<Payload> CREATOR = new Parcelable.Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel source) {
            return new Payload(source);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    /**
     * Keys used by the Deserializer; they match the SerializedName values below, so both parsing
     * paths read the same JSON fields.
     */
    private static final String LOCATION_KEY = "location";
    private static final String CATEGORY_KEY = "category";
    private static final String AD_ID = "ad_id";
    private static final String LANG = "lang";
    private static final String TITLE = "title";

    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("category")
    @Expose
    private Category category;
    /**
     * A primitive, so it stays 0 when the JSON gives no ad id.
     */
    @SerializedName("ad_id")
    @Expose
    private long adId;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("title")
    @Expose
    private String title;

    public Payload() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift every later read and corrupt the rest of the parcel.
     */
    protected Payload(Parcel in) {
        super(in);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.adId = in.readLong();
        this.lang = in.readString();
        this.title = in.readString();
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeLong(this.adId);
        dest.writeString(this.lang);
        dest.writeString(this.title);
    }

    /**
     * Gson deserializer for Payload that isolates failures in the nested objects; it only takes
     * effect once registered with a Gson builder.
     */
    public static class Deserializer implements JsonDeserializer<Payload> {
        private Gson gson;

        @Override
        public Payload deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException
        {
            // Precondition: the element must be a JSON object, since this cast is not guarded and
            // any other element type throws here.
            JsonObject jsonObject = (JsonObject) json;
            Payload payload = new Payload();
            // Location and category are parsed first, each in its own try block, so a failure in
            // one leaves it null without stopping the remaining fields.
            payload.setLocation(parseLocation(jsonObject, LOCATION_KEY));
            payload.setCategory(parseCategory(jsonObject, CATEGORY_KEY));
            // Scalars are read through JsonFieldReader, tagged with TAG so its log output names
            // this class.
            payload.setAdId(JsonFieldReader.readLong(TAG, jsonObject, AD_ID));
            payload.setLang(JsonFieldReader.readString(TAG, jsonObject, LANG));
            payload.setTitle(JsonFieldReader.readString(TAG, jsonObject, TITLE));
            return payload;
        }

        // Returns null when the key is absent or its value cannot be parsed.
        private Category parseCategory(JsonObject jsonObject, String key) {
            Category category = null;
            try {
                // has() skips an absent key, leaving the result null without calling Gson.
                if (jsonObject.has(key)) {
                    category = getGson().fromJson(jsonObject.get(key), Category.class);
                }
            } catch (Throwable e) {
                Logger.error(TAG, "Failed to parse " + key + "!", e);
            }
            return category;
        }

        // Returns null when the key is absent or its value cannot be parsed.
        private Location parseLocation(JsonObject jsonObject, String key) {
            Location location = null;
            try {
                if (jsonObject.has(key)) {
                    location = getGson().fromJson(jsonObject.get(key), Location.class);
                }
            } catch (Throwable e) {
                Logger.error(TAG, "Failed to parse " + key + "!", e);
            }
            return location;
        }

        /**
         * Created on first use and then reused for every nested parse by this deserializer
         * instance; as a default Gson with no custom adapters, it maps Category and Location by
         * field names alone.
         */
        public Gson getGson() {
            if (gson == null) {
                gson = new Gson();
            }
            return gson;
        }
    }

}
