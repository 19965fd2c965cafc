/*
 * Function object that asks the view model to reload loyalty data.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

internal class LoadDataAction(
  private val viewModel: LoyaltyUpgradeLevelViewModel,
) : () -> Unit {
  override fun invoke(){
    viewModel.loadLoyaltyData()
  }
}
