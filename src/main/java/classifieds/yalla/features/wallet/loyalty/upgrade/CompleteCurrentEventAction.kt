/*
 * Deletes the stored loyalty event for the bundle's category, then ends the flow, passing the
 * continue flag through.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import mapping.CategoryIdMapper

internal suspend fun UpgradeLevelViewModel.completeCurrentEventAction(isContinueFlow: Boolean) {
	val categoryId = CategoryIdMapper.toCategoryId(bundle.categoryId)
	operations.deleteLoyaltyEvent(categoryId)
	invokeFlowCompletion(isContinueFlow)
}
