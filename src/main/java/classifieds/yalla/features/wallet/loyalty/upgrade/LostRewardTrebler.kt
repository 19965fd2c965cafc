/*
 * Yields a function multiplying an Int by three: 4 gives 12, overflow wraps.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

internal fun UpgradeLevelController.lostRewardTrebler(): (Int) -> Int = { it * 3 }
