/*
 * Shows PostingTipDialog as an alert dialog, passing the given PostingTipBundle to it.
 */
package classifieds.yalla.features.ad.postingv2.tips

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class PostingTipScreen(arg: PostingTipBundle)
    : AlertDialogScreen(PostingTipDialog::class, arg)
