/*
 * Base Parcelable for models that holds no data of its own. It adds a helper that packs any object
 * into a map with a single "fields" part holding JSON text.
 */
package classifieds.yalla.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseModel implements Parcelable {

    public BaseModel() {
    }

    /**
     * Subclasses call this before reading their own fields; with writeToParcel writing nothing,
     * the parcel layout is set entirely by subclasses.
     */
    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static HashMap<String, RequestBody> toRequestBody(Object object) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // A single object is wrapped in a one-element list, so the JSON is always an array; an
        // Image with url "a" and size "10x20" becomes [{"new_url":"a","new_size":"10x20"}].
        if (!(object instanceof List)) {
            List<Object> objectList = new LinkedList<>();
            objectList.add(object);
            object = objectList;
        }
        Gson gson = new Gson();
        String objectInJson = gson.toJson(object);
        params.put("fields", RequestBody.create(MediaType.parse("text/plain"), objectInJson));
        return params;
    }
}
