/*
 * Wraps the list of category parameters that an API reply returns under "data", along with the
 * inherited code and message. writeToParcel writes the parent's fields and then the list, and the
 * parcel constructor reads them back in that same order.
 */
package classifieds.yalla.model2.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model2.BaseResponse;
import classifieds.yalla.model2.filter.Param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryParamsResponse extends BaseResponse implements Parcelable {
    @SerializedName("data")
    private List<Param> params;

    public CategoryParamsResponse() {
    }

    protected CategoryParamsResponse(Parcel in) {
        super(in);
        // readList fills a list it is given and does not create one, so an empty list is made
        // first.
        params = new ArrayList<>();
        in.readList(params, Param.class.getClassLoader());
    }

    public List<Param> getParams() {
        return params;
    }

    /**
     * Returns false for both a null list and an empty one, so callers need no separate null check.
     */
    public boolean hasParams() {
        return params != null && !params.isEmpty();
    }

    public static final Creator<CategoryParamsResponse> CREATOR = new Creator<CategoryParamsResponse>() {
        @Override
        public CategoryParamsResponse createFromParcel(Parcel source) {
            return newCategoryParamsResponse(source);
        }

        @Override
        public CategoryParamsResponse[] newArray(int size) {
            return newCategoryParamsResponseArray(size);
        }

        public CategoryParamsResponse newCategoryParamsResponse(Parcel source) {
            return new CategoryParamsResponse(source);
        }

        public CategoryParamsResponse[] newCategoryParamsResponseArray(int size) {
            return new CategoryParamsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(params);
    }
}
