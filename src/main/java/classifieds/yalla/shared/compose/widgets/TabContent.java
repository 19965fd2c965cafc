package classifieds.yalla.shared.compose.widgets;

import V.i_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.G_2;
import androidx.compose.foundation.layout.I_2;
import androidx.compose.foundation.layout.J_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.K_2;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.e_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.F_2;
import androidx.compose.ui.text.font.w_2;
import classifieds.yalla.features.ad.presentation.shared.BadgeKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import tabs.TabItem;

/**
 * Draws one tab: its title in a row, followed by the badge when the item has one.
 */
final class TabContent extends Lambda implements Function2 {
    private final TabItem item;

    TabContent(TabItem item) {
        super(2);
        this.item = item;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((h_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(h_2 composer, int changed) {
        // The body is skipped only when changed & 11 equals 2 and composer.h() is true; then
        // composer.H() runs instead. For example, changed 2 or 6 gives 2.
        if ((changed & 11) != 2 || !composer.h()) {
            if (j_2.G()) {
                j_2.S(-1546558614, changed, -1, "classifieds.yalla.shared.compose.widgets.LalafoTabWidget.<anonymous>.<anonymous>.<anonymous> (Widgets.kt:948)");
            }
            TabItem tabItem = this.item;
            // Row layout holding the title and an optional badge
            composer.x(693286680);
            androidx.compose.ui.f_2.a_2 modifier = androidx.compose.ui.f_2.a;
            MeasurePolicy measurePolicy = G_2.a(Arrangement.a.g(), androidx.compose.ui.b_2.a.l(), composer, 0);
            composer.x(-1323940314);
            int compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0);
            q_2 localMap = composer.o();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.k;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.a();
            kotlin.jvm.functions.Function3 materializer = LayoutKt.b(modifier);
            if (!(composer.j() instanceof e_2)) {
                androidx.compose.runtime.f_2.c();
            }
            composer.E();
            if (composer.e()) {
                composer.B(nodeFactory);
            } else {
                composer.p();
            }
            h_2 updater = Updater.a(composer);
            Updater.c(updater, measurePolicy, nodeCompanion.c());
            Updater.c(updater, localMap, nodeCompanion.e());
            Function2 setKeyHash = nodeCompanion.b();
            // The key hash is written only when updater.e() is true or the stored value differs,
            // so an unchanged hash skips the write.
            if (updater.e() || !Intrinsics.areEqual(updater.y(), compositeKeyHash)) {
                updater.q(compositeKeyHash);
                updater.i(compositeKeyHash, setKeyHash);
            }
            materializer.invoke(D0_2.a(D0_2.b(composer)), composer, 0);
            composer.x(2058660585);
            I_2 rowScope = J_2.a;
            // Every tab's title gets the same test tag, AUTH_TAB, whatever the item is.
            TextKt.b(tabItem.getTitle(), TestTagKt.a(modifier, "AUTH_TAB"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    F_2.c(K_2.a.c(composer, K_2.b).g(), 0L, 0L, w_2.b.e(), null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null), composer, 48, 0, 65532);
            composer.x(-1039602488);
            CharSequence badge = tabItem.getBadge();
            // A null or empty badge draws nothing. The badge gets i_2.l(4) as its first padding
            // argument, separating it from the title.
            if (badge != null && badge.length() != 0) {
                BadgeKt.Badge(tabItem.getBadge(), rowScope.b(PaddingKt.m(modifier, i_2.l(4), 0.0f, 0.0f, 0.0f, 14, null), androidx.compose.ui.b_2.a.l()), 0.0f, null, 0L, 0L, 0L, null, composer, 0, 252);
            }
            composer.O();
            composer.O();
            composer.s();
            composer.O();
            composer.O();
            if (j_2.G()) {
                j_2.R();
            }
        } else {
            composer.H();
        }
    }
}
