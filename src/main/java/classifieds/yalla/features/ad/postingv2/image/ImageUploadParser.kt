/*
 * Turns upload server response bodies into results with Moshi. One method gives an image id for
 * posting an ad and the other gives an uploaded image record for the messenger. Both read
 * bodyString leniently and throw rather than return an empty result.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.messenger.data.api.responses.UploadedImageResponse
import classifieds.yalla.shared.core.exception.fail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import net.gotev.uploadservice.network.ServerResponse

class ImageUploadParser @Inject constructor(private val moshi: Moshi) {

    /**
     * The Long id becomes a string, so {"id":42} gives "42". A null parse, an absent id or a null
     * id leads to the empty string, which throws IllegalArgumentException.
     */
    fun getImageIdForPosting(serverResponse: ServerResponse): String {
        val map: ImageUploadModel? = moshi.adapter(ImageUploadModel::class.java)
                .serializeNulls()
                .lenient()
                .fromJson(serverResponse.bodyString)
        val imageId: String = map?.id?.toString() ?: ""
        if (imageId.isEmpty()) throw IllegalArgumentException("ServerImageId missing!")
        return imageId

    }

    /**
     * The body must be a JSON array. Only its first element is returned, and a null or empty array
     * goes to fail().
     */
    fun getUploadedImageForMessenger(serverResponse: ServerResponse): UploadedImageResponse {
        val listType = Types.newParameterizedType(List::class.java, UploadedImageResponse::class.java)
        val adapter: JsonAdapter<List<UploadedImageResponse>> = moshi.adapter(listType)
        val map: List<UploadedImageResponse>? = adapter
                .lenient()
                .serializeNulls()
                .fromJson(serverResponse.bodyString)
        return map?.firstOrNull() ?: fail()
    }

    /**
     * With generateAdapter set, Moshi uses the generated
     * ImageUploadParser_ImageUploadModelJsonAdapter for this class.
     */
    @JsonClass(generateAdapter = true)
    data class ImageUploadModel(@Json(name = "id") val id: Long? = null)
}
