/*
 * Holds the server's list of error messages and joins them into one text block.
 */
package classifieds.yalla.model;

import classifieds.yalla.shared.utils.StringUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorData {

    @Expose
    @SerializedName("error")
    List<String> errorList;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("");
        // A missing list gives an empty string.
        if (errorList == null) {
            return stringBuilder.toString();
        }
        for(String err: errorList) {
            if (!StringUtils.isEmpty((CharSequence) err)) {
                // Null or empty entries are skipped and the blank-line separator goes only between
                // kept messages, so ["a", "", "b"] gives "a\n\nb".
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\n\n");
                }
                stringBuilder.append(err);
            }

        }
        return stringBuilder.toString();
    }
}
