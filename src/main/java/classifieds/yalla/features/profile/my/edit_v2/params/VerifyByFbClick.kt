/*
 * A no-argument click callback that triggers the view model's onVerifyByFbClick handler.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

internal class VerifyByFbClick(
    private val viewModel: ProfileParamsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onVerifyByFbClick()
    }
}
