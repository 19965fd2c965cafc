package classifieds.yalla.feed_presentation.ui.favorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.widgets.AlertDialogButton
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds

/**
 * Remembered confirmation states for the bulk and single delete dialogs. All three share the
 * warning icon, a cancel button and a delete button; action tells them apart (1: delete one
 * search, 2: delete all searches, 3: delete all favorite ads). The strings are read on every call
 * but only the first composition builds the state.
 */
@Composable
fun rememberDeleteAllFavoriteAdsAlertState(): AlertDialogState {
    val title = stringResource(StringIds.favorites_clean_all_favorites)
    val message = stringResource(StringIds.favorites_clean_all_favorites_message)
    val cancel = stringResource(StringIds.all_cancel)
    val delete = stringResource(StringIds.all_delete)
    return remember {
        AlertDialogState(
            title = title,
            message = message,
            iconResId = DrawableIds.ic_warning,
            showCloseButton = true,
            action = 3,
            leftButton = AlertDialogButton(cancel, AlertDialogButtonStyle.OUTLINED_SUBMIT),
            rightButton = AlertDialogButton(delete, AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT),
        )
    }
}

@Composable
fun rememberDeleteAllSubscriptionsAlertState(): AlertDialogState {
    val title = stringResource(StringIds.subscriptions_unfollow_searches)
    val message = stringResource(StringIds.subscriptions_unfollow_searches_message)
    val cancel = stringResource(StringIds.all_cancel)
    val delete = stringResource(StringIds.all_delete)
    return remember {
        AlertDialogState(
            title = title,
            message = message,
            iconResId = DrawableIds.ic_warning,
            showCloseButton = true,
            action = 2,
            leftButton = AlertDialogButton(cancel, AlertDialogButtonStyle.OUTLINED_SUBMIT),
            rightButton = AlertDialogButton(delete, AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT),
        )
    }
}

/** Only a title, no message; the caller copies in the search's id as itemId. */
@Composable
fun rememberDeleteSubscriptionAlertState(): AlertDialogState {
    val title = stringResource(StringIds.subscriptions_unfollow_search_title)
    val cancel = stringResource(StringIds.all_cancel)
    val delete = stringResource(StringIds.all_delete)
    return remember {
        AlertDialogState(
            title = title,
            iconResId = DrawableIds.ic_warning,
            showCloseButton = true,
            action = 1,
            leftButton = AlertDialogButton(cancel, AlertDialogButtonStyle.OUTLINED_SUBMIT),
            rightButton = AlertDialogButton(delete, AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT),
        )
    }
}
