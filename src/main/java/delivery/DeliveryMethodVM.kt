/*
 * Holds one delivery method's display data and tracking info; its id is the title's hash, so
 * methods with equal titles share an id.
 */
package delivery

import classifieds.yalla.data.model.AnalyticsTrackingInfo
import common.model.Identifiable

data class DeliveryMethodVM(
    val icon: String,
    val title: String,
    val description: String,
    val price: String,
    val apiUrl: String,
    val trackingInfo: List<AnalyticsTrackingInfo>
) : Identifiable {
    override fun id(): Long = title.hashCode().toLong()

}
