/*
 * Heading text for the selected-photos section. It shows posting_selected_photos in the secondary
 * text color with the theme's h4 style.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.ui.res.colorResource

import androidx.compose.ui.res.stringResource

import app.resources2.ColorIds

import com.lalafo.R.string as StringResources

@Composable
fun SelectedPhotosLabel() {
    // Padding is 16dp on the left and right only, so the label adds no vertical spacing.
    Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(StringResources.posting_selected_photos),
            color = colorResource(ColorIds.secondary_text),
            style = MaterialTheme.typography.h4)
}
