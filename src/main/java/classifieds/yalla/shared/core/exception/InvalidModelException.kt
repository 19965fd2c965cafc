/*
 * Defines the API error for status code 422, built only through fromResponse from a failed call
 * and its response body. The parsed model errors supply the message.
 */
package classifieds.yalla.shared.core.exception

import classifieds.yalla.shared.data.model.ModelError
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// API error with the 422 status code, carrying the model errors from the response
class InvalidModelException private constructor(
    val modelErrors: List<ModelError>,
    cause: Throwable?
) : BaseApiException("", cause) {

    override fun getErrorMessage(): String {
        // Only the first model error's message is shown; with no errors the message is empty.
        return if (modelErrors.isNotEmpty()) modelErrors[0].message.toString() else ""
    }

    override fun getErrorCode(): Int = 422

    companion object {
        /**
         * Parsing never throws. A malformed or null body gives an empty error list, and the
         * original error stays as the cause.
         */
        fun fromResponse(e: Throwable, responseString: String, moshi: Moshi): Throwable {
            val type = Types.newParameterizedType(MutableList::class.java, ModelError::class.java)
            // Lenient parsing accepts loosely formed JSON.
            val errorsAdapter = moshi.adapter<List<ModelError>>(type).serializeNulls().lenient()
            val errors = try {
                errorsAdapter.fromJson(responseString) ?: emptyList()
            } catch (e: Throwable) {
                emptyList<ModelError>()
            }
            return InvalidModelException(errors, e)
        }
    }

}
