/*
 * Checks whether a string parses as a JSON object; empty input or any parsing exception counts as
 * invalid.
 */
package app.credentials2

import org.json.JSONObject

abstract class JsonValidator {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) {
                return false
            }

            return try {
                JSONObject(jsonString)
                true
            } catch (ignore: Exception) {
                false
            }
        }
    }
}
