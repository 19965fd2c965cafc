package classifieds.yalla.features.ad.postingv2.tips

import classifieds.yalla.shared.navigation.screens.BaseScreen

/**
 * Navigation target for PostingTipDialog, with the bundle passed as its argument.
 */
class PostingTipScreen(arg: PostingTipBundle)
    : BaseScreen(PostingTipDialog::class, arg)
