/*
 * Models a button's style as one required "buttonType" string, parcelable and Java-serializable so
 * it can be put in bundles or serialized streams.
 */
package classifieds.yalla.features.messenger.data.api.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
@JsonClass(generateAdapter = true)
data class ButtonStyle constructor(
    @Json(name = "buttonType")
    val buttonType: String
): Parcelable, Serializable {

  companion object {
    /**
     * Fixed Java serialization version for this class's serialized form.
     */
    private const val serialVersionUID = 3790137969329885018L
  }

}
