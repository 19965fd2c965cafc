/*
 * Sets the passed Compose state to false, so composables reading it recompose.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import androidx.compose.runtime.MutableState

internal fun UpgradeLevelController.hideLostRewardVisibility(isVisible: MutableState<Boolean>) {
    isVisible.value = false
}
