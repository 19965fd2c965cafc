/*
 * Builds three delete-confirmation dialog states as composable remember functions. Each method
 * opens a replace group, resolves its localized strings, and then, in an inner group, returns the
 * AlertDialogState stored in the composer's slot. On the first composition it builds and stores
 * that state instead. Both groups are closed before returning. The methods share this shape and
 * differ only in their strings, in whether a message is given, and in the int arguments passed to
 * the constructor.
 */
package classifieds.yalla.feed_presentation.ui.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.presentation_base.widget.AlertDialogButton;
import classifieds.yalla.presentation_base.widget.AlertDialogButtonStyleNew;
import classifieds.yalla.shared.compose.widgets.AlertDialogState;

import app.resources2.DrawableIds;

import localization.StringResources;

import strings.StringIds;

public abstract class FeedFavoritesAlertDialogFactory {
    /**
     * i is only forwarded to traceEventStart. This call site returns the same instance on every
     * recomposition.
     */
    public static final AlertDialogState rememberDeleteAllFavoriteAdsAlertState(Composer composer, int i) {
        composer.startReplaceGroup(552828441);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(552828441, i, -1, "classifieds.yalla.feed_presentation.ui.favorites.rememberDeleteAllFavoriteAdsAlertState (FeedFavoritesAlertDialogFactory.kt:65)");
        }
        // The four strings are looked up on every call, but only the first composition uses them,
        // so the remembered state keeps the texts it was built with.
        String strA = StringResources.stringResource(StringIds.favorites_clean_all_favorites, composer, 0);
        String strA2 = StringResources.stringResource(StringIds.favorites_clean_all_favorites_message, composer, 0);
        String strA3 = StringResources.stringResource(StringIds.all_cancel, composer, 0);
        String strA4 = StringResources.stringResource(StringIds.all_delete, composer, 0);
        // This inner group must be closed before the outer one; ending them in another order
        // leaves the composer's groups unbalanced.
        composer.startReplaceGroup(-643022979);
        // The state is built only when z() yields Composer.Companion.getEmpty(), and is then passed to
        // composer.r. On other passes the object from z() is returned as it is.
        Object objZ = composer.rememberedValue();
        if (objZ == Composer.Companion.getEmpty()) {
            // Cancel gets the OUTLINED_SUBMIT style and Delete gets OUTLINED_PINK_SUBMIT; all
            // three methods use the same pair of buttons.
            objZ = new AlertDialogState(false, strA, strA2, Integer.valueOf(DrawableIds.ic_warning), true, false, 3, 0L, new AlertDialogButton(strA3, AlertDialogButtonStyleNew.OUTLINED_SUBMIT), new AlertDialogButton(strA4, AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT), null, 1185, null);
            composer.updateRememberedValue(objZ);
        }
        AlertDialogState alertDialogState = (AlertDialogState) objZ;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This closes the outer group opened on entry, after tracing ends, so each start call here
        // has exactly one end call on the single return path.
        composer.endReplaceGroup();
        return alertDialogState;
    }

    /**
     * Takes the same steps as the favorites version, with the unfollow-searches strings and 2 in
     * place of 3 as the seventh constructor argument.
     */
    public static final AlertDialogState rememberDeleteAllSubscriptionsAlertState(Composer composer, int i) {
        composer.startReplaceGroup(371274587);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(371274587, i, -1, "classifieds.yalla.feed_presentation.ui.favorites.rememberDeleteAllSubscriptionsAlertState (FeedFavoritesAlertDialogFactory.kt:40)");
        }
        String strA = StringResources.stringResource(StringIds.subscriptions_unfollow_searches, composer, 0);
        String strA2 = StringResources.stringResource(StringIds.subscriptions_unfollow_searches_message, composer, 0);
        String strA3 = StringResources.stringResource(StringIds.all_cancel, composer, 0);
        String strA4 = StringResources.stringResource(StringIds.all_delete, composer, 0);
        composer.startReplaceGroup(1263593632);
        Object objZ = composer.rememberedValue();
        if (objZ == Composer.Companion.getEmpty()) {
            objZ = new AlertDialogState(false, strA, strA2, Integer.valueOf(DrawableIds.ic_warning), true, false, 2, 0L, new AlertDialogButton(strA3, AlertDialogButtonStyleNew.OUTLINED_SUBMIT), new AlertDialogButton(strA4, AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT), null, 1185, null);
            composer.updateRememberedValue(objZ);
        }
        AlertDialogState alertDialogState = (AlertDialogState) objZ;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return alertDialogState;
    }

    /**
     * Resolves only a title, a cancel label and a delete label. The message slot gets null, and
     * the constructor receives 1 and 1189 where the other methods pass 3 or 2 and 1185.
     */
    public static final AlertDialogState rememberDeleteSubscriptionAlertState(Composer composer, int i) {
        composer.startReplaceGroup(1075795107);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1075795107, i, -1, "classifieds.yalla.feed_presentation.ui.favorites.rememberDeleteSubscriptionAlertState (FeedFavoritesAlertDialogFactory.kt:17)");
        }
        String strA = StringResources.stringResource(StringIds.subscriptions_unfollow_search_title, composer, 0);
        String strA2 = StringResources.stringResource(StringIds.all_cancel, composer, 0);
        String strA3 = StringResources.stringResource(StringIds.all_delete, composer, 0);
        composer.startReplaceGroup(1352669988);
        Object objZ = composer.rememberedValue();
        if (objZ == Composer.Companion.getEmpty()) {
            objZ = new AlertDialogState(false, strA, null, Integer.valueOf(DrawableIds.ic_warning), true, false, 1, 0L, new AlertDialogButton(strA2, AlertDialogButtonStyleNew.OUTLINED_SUBMIT), new AlertDialogButton(strA3, AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT), null, 1189, null);
            composer.updateRememberedValue(objZ);
        }
        AlertDialogState alertDialogState = (AlertDialogState) objZ;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return alertDialogState;
    }
}
