/*
 * Holds the ad's models alongside an optional error and an optional posting limit, both defaulting
 * to null.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import classifieds.yalla.features.payment.ppv.model.PostingLimitVm

data class AdActivationData(val error: Throwable? = null, val limit: PostingLimitVm? = null, val myAdModels: MyAdModels)
