/*
 * Reads two supplier-flow bonus values from the composite flag resolver and narrows each Long to
 * Int: getFlagState uses the initial-bonus key and refreshFlags the per-item key; a null from the
 * resolver stays null.
 */
package feature.flags

import classifieds.yalla.feature_flag.CompositeFlagStateResolver

class SupplierFlowBonusFlagResolver(
    private val flagStateResolver: CompositeFlagStateResolver
) : FlagSource<Int> {

    companion object {
        private const val KEY_FLOW_INITIAL_BONUS = "supplier_flow_initial_bonus_value"
        private const val KEY_PER_ITEM_BONUS = "supplier_flow_per_item_bonus_value"
    }

    override suspend fun refreshFlags(): Int? {
        return flagStateResolver.getLongValue(KEY_PER_ITEM_BONUS)?.toInt()
    }

    override suspend fun getFlagState(): Int? {
        return flagStateResolver.getLongValue(KEY_FLOW_INITIAL_BONUS)?.toInt()
    }
}
