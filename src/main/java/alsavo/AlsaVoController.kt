package alsavo

import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.feed_presentation.ui.custom.AlsaVoBundle
import classifieds.yalla.feed_presentation.ui.custom.AlsaVoViewModel
import classifieds.yalla.feed_presentation.ui.custom.AlsaVoController as BaseAlsaVoController

/** The controller AlsaVoFactory builds; the cart handler follows its lifecycle. */
class AlsaVoController(
    bundle: AlsaVoBundle,
    viewModel: AlsaVoViewModel,
    tabMenuCartHandler: TabMenuCartHandler
) : BaseAlsaVoController(viewModel, bundle) {

    init {
        addLifecycleListener(tabMenuCartHandler)
    }
}
