/*
 * Composes one tab's content as a Row: the TabItem title goes to TextKt.b with the test tag
 * AUTH_TAB, followed by a Badge when the badge text is non-empty. The generic invoke unboxes the
 * change flags and calls invoke(Composer, int). Inside, the Row node is emitted by hand in the
 * order the composer needs: open the groups, create or reuse the node, pass the measure policy,
 * composition locals and key hash to the updater, apply the materialized modifier, emit the
 * children, then close the node and groups in reverse.
 */
package classifieds.yalla.shared.compose.widgets;

import V.Dp;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import classifieds.yalla.features.ad.presentation.shared.BadgeKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import tabs.TabItem;

final class TabContent extends Lambda implements Function2 {
    /**
     * Fixed at construction; its title and badge are read again on each composition.
     */
    private final TabItem item;

    TabContent(TabItem item) {
        super(2);
        this.item = item;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when changed & 11 equals 2 and composer.getSkipping() is true; then
        // composer.skipToGroupEnd() runs instead. For example, changed 2 or 6 gives 2.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546558614, changed, -1, "classifieds.yalla.shared.compose.widgets.LalafoTabWidget.<anonymous>.<anonymous>.<anonymous> (Widgets.kt:948)");
            }
            TabItem tabItem = this.item;
            // Row layout holding the title and an optional badge
            composer.startReplaceableGroup(693286680);
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            // Children are arranged from the start and aligned to the top of the row.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // The key hash and the current composition locals are captured before the node is
            // started, then handed to the updater after it.
            int compositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.k;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.a();
            kotlin.jvm.functions.Function3 materializer = LayoutKt.materializerOf(modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // getInserting() is true on first composition, which creates the node with
            // nodeFactory; later passes reuse the existing node. Both paths must follow
            // startReusableNode.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.a(composer);
            Updater.c(updater, measurePolicy, nodeCompanion.c());
            Updater.c(updater, localMap, nodeCompanion.e());
            Function2 setKeyHash = nodeCompanion.b();
            // The key hash is written only when updater.getInserting() is true or the stored value differs,
            // so an unchanged hash skips the write.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.y(), compositeKeyHash)) {
                updater.q(compositeKeyHash);
                updater.i(compositeKeyHash, setKeyHash);
            }
            // The modifier is materialized only after the node exists and before any child is
            // emitted.
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // The tag is a fixed string, so every tab built by this class carries AUTH_TAB.
            TextKt.b(tabItem.getTitle(), TestTagKt.testTag(modifier, "AUTH_TAB"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.c(MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).g(), 0L, 0L, FontWeight.Companion.e(), null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null), composer, 48, 0, 65532);
            composer.startReplaceableGroup(-1039602488);
            // getBadge() is called twice, once for this check and again for the Badge argument.
            CharSequence badge = tabItem.getBadge();
            // A null or empty badge draws nothing. The badge gets DpKt.getDp(4) as its first padding
            // argument, separating it from the title.
            if (badge != null && badge.length() != 0) {
                BadgeKt.Badge(tabItem.getBadge(), rowScope.b(PaddingKt.m(modifier, DpKt.getDp(4), 0.0f, 0.0f, 0.0f, 14, null), androidx.compose.ui.Alignment.Companion.getTop()), 0.0f, null, 0L, 0L, 0L, null, composer, 0, 252);
            }
            // Closes in reverse of the opening order: badge group, 2058660585, node, -1323940314,
            // then 693286680; a different order breaks the group nesting.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when the composer allows skipping, so the whole Row is left as it was.
            composer.skipToGroupEnd();
        }
    }
}
