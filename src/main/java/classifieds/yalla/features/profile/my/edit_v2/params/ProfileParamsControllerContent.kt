package classifieds.yalla.features.profile.my.edit_v2.params

import ui.ExampleBannerUI

import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM

import common.model.Identifiable

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable

internal class ProfileParamsControllerContent(
    private val item: Identifiable,
) : @Composable f_2.() -> Unit {
    @Composable
    override fun invoke(columnScope: f_2) {
        renderContent(columnScope)
    }

    @Composable
    private fun renderContent(columnScope: f_2) {
        // item must be an ImageCardVM; any other Identifiable makes this cast throw
        // ClassCastException.
        ExampleBannerUI((item as ImageCardVM).imgResId)
    }
}
