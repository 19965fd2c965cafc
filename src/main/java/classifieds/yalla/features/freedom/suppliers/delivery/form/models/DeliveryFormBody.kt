/*
 * Request body holding a list of checkout values. It is Parcelable, and if the JSON has no values
 * key the list defaults to empty.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import android.os.Parcelable
import classifieds.yalla.features.cart.checkout.models.CheckoutValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DeliveryFormBody(
        @Json(name = "values") val values: List<CheckoutValue> = emptyList()
) : Parcelable
