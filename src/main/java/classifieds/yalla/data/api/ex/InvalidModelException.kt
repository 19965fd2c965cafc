/*
 * Wraps a failed response as a 422 error by reading the body as a JSON list of model errors and
 * reporting the first one's message.
 */
package classifieds.yalla.data.api.ex

import classifieds.yalla.shared.data.model.ModelError
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InvalidModelException private constructor(
        val modelErrors: List<ModelError>,
        cause: Throwable
) : BaseApiException("", cause) {

    /**
     * With no parsed errors the message is empty.
     */
    override fun errorMessage() = if (modelErrors.isNotEmpty()) modelErrors[0].message.toString() else ""

    override fun errorCode() = 422

    companion object {

        fun parse(e: Throwable, responseString: String, moshi: Moshi): Throwable {
            val type = Types.newParameterizedType(List::class.java, ModelError::class.java)
            // A lenient adapter accepts looser JSON than strict parsing would.
            val adapter = moshi.adapter<List<ModelError>>(type).serializeNulls().lenient()
            // A body that fails to parse or reads as null gives an empty list instead of throwing,
            // and e stays as the cause.
            val modelErrors = runCatching {
                adapter.fromJson(responseString)
            }.getOrNull() ?: emptyList()
            return InvalidModelException(modelErrors, e)
        }

    }

}
