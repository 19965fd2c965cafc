/*
 * Renders one entry of a lazy list of ModalItem. Given a scope, an index and a Composer, it looks
 * up items[index] and hands it to ModalBlocks together with the held focus objects and every
 * callback. Before rendering, it folds whether the scope and the index changed into a dirty bit
 * set, and it skips the whole group when that set and the composer allow it. Trace events bracket
 * the work only while a trace is in progress.
 */
package classifieds.yalla.features.modals.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda
import model.ModalItem

class ModalBlocksItemLambda(
    private val items: List<ModalItem>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onBackPressed: Function0<*>,
    private val onTopAppBarBackPressed: Function0<*>,
    private val onButtonClick: Function1<*, *>,
    private val onRatingSelected: Function1<*, *>,
    private val onEmojiRatingSelected: Function1<*, *>,
    private val onSingleSelectClicked: Function1<*, *>,
    private val onMultiSelectClicked: Function1<*, *>,
    private val onDropdownSingleSelectClicked: Function1<*, *>,
    private val onDropdownMultiSelectClicked: Function1<*, *>,
    private val onChipsSelectClicked: Function1<*, *>,
    private val onInputParamChanged: Function1<*, *>,
    private val onMobileInputParamChanged: Function1<*, *>,
    private val onDateClick: Function1<*, *>,
    private val onTimeClick: Function1<*, *>,
    private val onDateTimeClick: Function1<*, *>,
    private val onPhoneCodeClick: Function1<*, *>,
    private val onMapClick: Function1<*, *>,
    private val onActionInfoBlockClick: Function1<*, *>,
    private val onLinkClick: Function1<*, *>,
    private val onCheckBoxChecked: Function1<*, *>,
    private val onApiSearchParamClick: Function1<*, *>,
    private val onCityParamClick: Function1<*, *>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            // When the caller left the scope's values 2 and 4 of changed clear, the composer is
            // asked: 4 means the scope differs from last time, 2 means it does not.
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // This is the same check for index, using the values 16 and 32.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((dirty and 0x93) == 146 && composer.skipping) {
            // Skipping needs 2, 16 and 128 set and 1 clear, and 128 can only come from changed.
            // With changed 0 and both inputs unchanged, dirty is 18, and 18 and 0x93 is 18, not
            // 146, so the block renders. With changed 128, dirty is 146 and the block may skip.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            // An index outside items throws here, before any group is started.
            val item = items[index]
            // This must stay paired with the endReplaceGroup below, and both must sit inside the
            // trace bracket.
            composer.startReplaceGroup(171676070)
            ModalBlocks(
                item, focusRequester, focusManager, false, onBackPressed,
                onTopAppBarBackPressed, onButtonClick, onRatingSelected,
                onEmojiRatingSelected, onSingleSelectClicked, onMultiSelectClicked,
                onDropdownSingleSelectClicked, onDropdownMultiSelectClicked,
                onChipsSelectClicked, onInputParamChanged, onMobileInputParamChanged,
                onDateClick, onTimeClick, onDateTimeClick, onPhoneCodeClick,
                onMapClick, onActionInfoBlockClick, onLinkClick,
                onCheckBoxChecked, onApiSearchParamClick, onCityParamClick, composer, 48, 0, 0,
                8
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
