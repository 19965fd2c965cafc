/*
 * Adds to the older BaseResponse the list of categories that Gson reads from "categories". The
 * class declares no CREATOR of its own, so that lint check is suppressed.
 */
package classifieds.yalla.model2;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressLint("ParcelCreator")
public class RecognizedData extends classifieds.yalla.model.BaseResponse {

    @SerializedName("categories")
    private List<RecognizedCategory> categories;

    public List<RecognizedCategory> getCategories() {
        return categories;
    }
}
