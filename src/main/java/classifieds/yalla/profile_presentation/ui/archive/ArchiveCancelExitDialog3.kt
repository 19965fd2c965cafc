/*
 * Callable that forwards each invocation to the view model's cancelExitDialog.
 */
package classifieds.yalla.profile_presentation.ui.archive

class ArchiveCancelExitDialog3(
    private val viewModel: ProfileArchiveViewModel
) : () -> Unit {
    override fun invoke() = viewModel.cancelExitDialog()
}
