/*
 * Narrows a flow of untyped values to its BusinessPlanVM elements, silently dropping nulls and all
 * other types.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any?>.filterBusinessPlans(): Flow<BusinessPlanVM> =
    filterIsInstance()
