/*
 * Checks whether a string parses as a JSON object. An empty string, or any exception while
 * parsing, gives false.
 */
package app.json

import org.json.JSONObject

abstract class JsonValidator {

    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) return false

            var json: JSONObject? = null
            try {
                // Only a JSON object is tried here, so valid JSON whose top level is an array,
                // such as "[1]", throws and is reported as invalid.
                json = JSONObject(jsonString)
            } catch (ex: Exception) {
                // not valid JSON
            }

            return json != null
        }
    }

}
