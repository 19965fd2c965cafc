package classifieds.yalla.features.wallet.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.theme.appShapes
import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.PrimaryButton
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.compose.widgets.TopAppBarIconButton
import classifieds.yalla.shared.conductor.BaseController
import club.EmptyCard
import res.R

internal class ClubController(private val viewModel: ClubViewModel) : BaseController() {
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
		return ComposeView(container.context).apply {
			setContent {
				AppTheme {
					// Every new value emitted by the view model's state recomposes this tree, so
					// the content always reflects the latest state.
					val state by viewModel.state.collectAsState()
					val scrollState = rememberScrollState()
					val iconTintColor = colorResource(R.color.primary_text)
					// The app bar comes after the content in this Box, so it is drawn on top of it
					// and stays visible while the content scrolls underneath.
					Box {
						DefaultAnimatedVisibility {
							showContent(state, scrollState)
						}
						TopAppBar(onNavigationClick = viewModel::onBackPressed) {
							TopAppBarIconButton(
								onClick = viewModel::onClubInfoClick,
								painter = painterResource(R.drawable.ic_info_view),
								colors = ButtonDefaults.buttonColors(contentColor = iconTintColor)
							)
						}
					}
				}
			}
		}
	}

	@Composable
	private fun ErrorCard() {
		CardUI {
			// The retry button spans 80% of the card's width.
			Button(modifier = Modifier
				.fillMaxWidth(fraction = 0.8f)
				.padding(vertical = 8.dp),
				onClick = viewModel::onRetry
			) {
				Text(text = stringResource(R.string.ui_toolbar_retry))
			}
		}
	}

	@Composable
	private fun EmptyCardUI(
			emptyCard: EmptyCard,
			onInfoButtonView: () -> Unit,
			onPostingView: () -> Unit) {
		CardUI {
			// A null contentDescription marks the image as decorative, so accessibility services
			// skip it.
			Image(
				painter = painterResource(emptyCard.imageRes),
				contentDescription = null
			)
			Text(
				modifier = Modifier
					.padding(top = 16.dp, start = 12.dp, end = 12.dp),
				text = emptyCard.title,
				color = colorResource(R.color.secondary_text),
				style = MaterialTheme.typography.body2.copy(fontSize = 12.sp, lineHeight = 18.sp)
			)
			Text(
				modifier = Modifier
					.padding(top = 8.dp, start = 12.dp, end = 12.dp),
				text = emptyCard.benefitsTitle,
				color = colorResource(R.color.primary_text),
				style = MaterialTheme.typography.h2
			)
			// When conversionNote is null, neither the text nor its top padding is added.
			emptyCard.conversionNote?.let {
				Text(
					modifier = Modifier
						.padding(top = 8.dp, start = 12.dp, end = 12.dp),
					text = it,
					color = colorResource(R.color.primary_text),
					style = MaterialTheme.typography.body1
				)
			}
			// An empty benefits list adds no rows, and the Spacer below absorbs the height.
			emptyCard.benefits.forEach {
				Row(
					modifier = Modifier
						.padding(end = 12.dp, start = 12.dp, top = 8.dp, bottom = 4.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					Image(
						modifier = Modifier.size(size = 24.dp),
						painter = painterResource(it.icon),
						contentDescription = null
					)
					Text(
						modifier = Modifier.padding(start = 12.dp),
						text = it.benefit,
						color = colorResource(R.color.primary_text),
						style = MaterialTheme.typography.body1
					)
				}
			}
			// The weighted Spacer takes up all leftover height in the card's column, which pushes
			// the info row and the posting button to the bottom of the card.
			Spacer(modifier = Modifier
				.weight(1f)
			)
			if (emptyCard.workingNote) {
				// Reports the shown info button once
				LaunchedEffect(key1 = Unit) {
					// Because the key is Unit, this does not run again on recomposition. It does
					// run again if workingNote becomes false and then true, since the effect
					// leaves the composition and re-enters it.
					onInfoButtonView()
				}
				Row(
					modifier = Modifier
						.align(Alignment.CenterHorizontally)
						.padding(bottom = 16.dp)
						.height(height = 40.dp)
						.clip(appShapes.medium)
						.clickable(onClick = viewModel::onHowItWorksClick),
					verticalAlignment = Alignment.CenterVertically
				) {
					Icon(
						painter = painterResource(R.drawable.ic_info_3),
						contentDescription = "info",
						modifier = Modifier
							.padding(start = 16.dp)
							.size(size = 14.dp),
						tint = colorResource(R.color.blue),
					)
					Text(
						modifier = Modifier
							.padding(start = 6.dp, end = 16.dp),
						text = stringResource(R.string.freedom_how_it_works),
						color = colorResource(R.color.blue),
						style = MaterialTheme.typography.button
					)
				}
			}
			if (emptyCard.placeAdButton) {
				// Reports the shown posting button once
				LaunchedEffect(key1 = Unit) {
					// Like the info report, this fires again only after placeAdButton turns false
					// and then true.
					onPostingView()
				}
				PrimaryButton(
					modifier = Modifier
						.padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 16.dp)
						.height(height = 40.dp),
					onClick = viewModel::onPostAdClick,
					text = stringResource(R.string.profile_analytics__place_ad)
				)
			}
		}
	}
}
