/*
 * Shows a full-screen Compose prompt that tells the user to update the app and offers to update
 * now or be reminded later. The controller builds no state of its own: it renders static strings,
 * colours and an image inside the app theme. It sends all user actions to the shared view model,
 * namely the update click, the remind-later click and the system back press. The screen is built
 * when the view is created and only re-renders through Compose.
 */
package classifieds.yalla.features.forceupdate

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.compose.widgets.setSystemUiDefaultBlock
import classifieds.yalla.shared.compose.widgets.textButton
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * The same view model is passed to the base class and kept here, so the button and back handlers
 * call the instance the base controller also holds.
 */
class ForceUpdateController(
    private val viewModel: ForceUpdateViewModel,
) : ViewModelController(null, viewModel) {

    /**
     * The content tree is fixed at creation, and saved view state is not read. Nothing is restored
     * on recreation because the screen has no per-view state.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // Called inside the theme and before the scaffold, so it runs within the same
                // composition as the rest of the screen.
                setSystemUiDefaultBlock()
                // The scaffold's inner padding is applied to the column first and the 24dp side
                // and 8dp vertical margins second, so the margins sit inside whatever insets the
                // scaffold reports.
                Scaffold(
                    containerColor = colorResource(ColorIds.themed_block_background),
                    content = {
                        Column(
                            modifier = Modifier
                                .padding(it)
                                .padding(
                                    start = 24.dp,
                                    top = 8.dp,
                                    end = 24.dp,
                                    bottom = 8.dp
                                )
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The painter is kept in a local because its intrinsic size also
                            // drives the aspect ratio below.
                            val painter = painterResource(id = DrawableIds.ic_force_update)
                            // The image takes weight 1, so it gets all vertical space left after
                            // the texts and buttons are measured. The aspect ratio then keeps its
                            // proportions; for example, a 300×200 intrinsic size gives a ratio of
                            // 1.5. The image is decorative, so it has a null content description.
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(
                                        painter.intrinsicSize.width /
                                                painter.intrinsicSize.height
                                    ),
                                contentScale = ContentScale.Fit
                            )
                            // The title and the message below it are centred and use the themed
                            // primary text colour, which overrides the typography colour.
                            Text(
                                text = stringResource(StringResources.force_update_time_to_upgrade),
                                modifier = Modifier.padding(top = 32.dp),
                                style = MaterialTheme.typography.h6,
                                fontSize = 26.sp,
                                color = colorResource(id = ColorIds.primary_text),
                                textAlign = TextAlign.Center,
                            )
                            Text(
                                text = stringResource(StringResources.force_update_deprecated),
                                modifier = Modifier.padding(top = 2.dp),
                                style = MaterialTheme.typography.body2,
                                color = colorResource(id = ColorIds.primary_text),
                                textAlign = TextAlign.Center
                            )
                            // Both buttons are 48dp tall and full width and use method references
                            // on the view model, so what each click does is decided entirely
                            // there.
                            primaryButton(
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .height(48.dp)
                                    .fillMaxWidth(),
                                onClick = viewModel::onUpdateClicked,
                                text = stringResource(StringResources.force_update_button),
                            )
                            textButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .height(48.dp)
                                    .fillMaxWidth(),
                                onClick = viewModel::onRemindLater,
                                textColor = colorResource(id = ColorIds.secondary_text),
                                text = stringResource(StringResources.force_update_later),
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The back result comes straight from the view model, so whether back leaves this screen is
     * its decision.
     */
    override fun onBackPressed(): Boolean =
        viewModel.onBackPressed()
}
