/*
 * Image model read from JSON with a URL, a size string such as "640x480", and an id, and parcelled
 * in that field order. Width and height are parsed from the size on each call and give 0 when it
 * is missing or malformed. Equality looks only at the URL, compared ignoring case, with a null URL
 * read as empty.
 */
package classifieds.yalla.model;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;
import classifieds.yalla.shared.utils.StringUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image extends BaseModel implements Parcelable {

    private static final String TAG = Image.class.getSimpleName();

    @Expose
    @SerializedName("new_url")
    private String url;
    @Expose
    @SerializedName("new_size")
    private String size;
    @Expose
    @SerializedName("image_id")
    private String id;

    public Image() {
    }

    public Image(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public Image(String url, String size, String id) {
        this.url = url;
        this.size = size;
        this.id = id;
    }

    protected Image(Parcel in) {
        // Read order url, size, id must match writeToParcel.
        super(in);
        url = in.readString();
        size = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(size);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getUrl() {
        return StringUtils.isNotEmpty(url) ? url : "";
    }

    public String getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public int getWidth() {
        if (!StringUtils.isEmpty((CharSequence) size)) {
            try {
                // "640x480" splits into ["640","480"] and gives 640. "640" or "640x480x2" fail the
                // length check and give 0. "axb" throws NumberFormatException, which is logged,
                // and 0 is returned.
                String[] splitArray = size.split("x");
                if (splitArray != null && splitArray.length == 2) {
                    return Integer.valueOf(splitArray[0]);
                }
            } catch (Throwable t) {
                Logger.error(TAG, "Failed to parse width", t);
            }
        }
        return 0;
    }

    public int getHeight() {
        if (!StringUtils.isEmpty((CharSequence) size)) {
            try {
                String[] splitArray = size.split("x");
                if (splitArray != null && splitArray.length == 2) {
                    // Same parse as getWidth, taking the second part: "640x480" gives 480.
                    return Integer.valueOf(splitArray[1]);
                }
            } catch (Throwable t) {
                Logger.error(TAG, "Failed to parse height", t);
            }
        }
        return 0;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the url, ignoring case. 217 is 31 × 7.
        int result = 217 + StringUtils.hashIgnoreCase(getUrl());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also rejects null before the cast.
        if (!(o instanceof Image)) return false;
        if (this == o) return true;
        // getUrl turns null into "", so two images with null or empty URLs compare equal.
        return this.getUrl().equalsIgnoreCase(((Image) o).getUrl());
    }

}
