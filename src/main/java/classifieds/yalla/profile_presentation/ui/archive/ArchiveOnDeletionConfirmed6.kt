/*
 * Callable that forwards each invocation to the view model's onDeletionConfirmed.
 */
package classifieds.yalla.profile_presentation.ui.archive

class ArchiveOnDeletionConfirmed6(
    private val viewModel: ProfileArchiveViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onDeletionConfirmed()
}
