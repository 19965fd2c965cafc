/*
 * Positions measured rows in a Compose placement scope: rows are stacked at increasing y in list
 * order, and each row's items go at increasing x. The generic invoke casts its argument and calls
 * invoke(PlacementScope). Each row gets one start x from the horizontal alignment, and each item
 * gets a y from the vertical one. An alignment outside the three compared for its axis throws an
 * exception.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class ChipsGridPlaceRows extends Lambda implements Function1 {
    private final int coercedWidth;
    private final androidx.compose.ui.b_2.b_3 horizontalAlignment;
    private final int hGapPx;
    private final List<MeasuredRow> rows;
    private final androidx.compose.ui.b_2.c_2 verticalAlignment;
    private final int vGapPx;

    ChipsGridPlaceRows(List<MeasuredRow> rows, androidx.compose.ui.b_2.b_3 horizontalAlignment, int coercedWidth,
            androidx.compose.ui.b_2.c_2 verticalAlignment, int vGapPx, int hGapPx) {
        super(1);
        this.rows = rows;
        this.horizontalAlignment = horizontalAlignment;
        this.coercedWidth = coercedWidth;
        this.verticalAlignment = verticalAlignment;
        this.vGapPx = vGapPx;
        this.hGapPx = hGapPx;
    }

    public final void invoke(Placeable.PlacementScope placementScope) {
        List<MeasuredRow> list = this.rows;
        androidx.compose.ui.b_2.b_3 horizontal = this.horizontalAlignment;
        int width = this.coercedWidth;
        androidx.compose.ui.b_2.c_2 vertical = this.verticalAlignment;
        int hGap = this.hGapPx;
        int vGap = this.vGapPx;
        int rowY = 0;
        for (MeasuredRow measuredRow : list) {
            androidx.compose.ui.b_2.a_2 alignments = androidx.compose.ui.b_2.a;
            int itemX;
            if (Intrinsics.areEqual(horizontal, alignments.k())) {
                itemX = 0;
            } else if (Intrinsics.areEqual(horizontal, alignments.g())) {
                // Width 300 and row width 200 give 50 here and 100 in the next branch; an odd
                // difference rounds toward zero.
                itemX = (width - measuredRow.getWidth()) / 2;
            } else if (Intrinsics.areEqual(horizontal, alignments.j())) {
                itemX = width - measuredRow.getWidth();
            } else {
                // sneakyThrow throws by itself, so the outer throw only ends the branch and keeps
                // itemX definitely assigned.
                throw sneakyThrow(new Exception("unsupported alignment"));
            }
            Iterator<Placeable> it = measuredRow.getItems().iterator();
            while (it.hasNext()) {
                Placeable placeable = it.next();
                int itemY = rowY;
                // Items whose p0() is not below the row height stay at rowY without the alignment
                // being checked, so an unsupported vertical alignment throws only if some item's
                // p0() is below it.
                if (placeable.p0() < measuredRow.getHeight()) {
                    if (Intrinsics.areEqual(vertical, alignments.k())) {
                        itemY = rowY;
                    } else if (Intrinsics.areEqual(vertical, alignments.i())) {
                        // Row height 40, p0() 20 and rowY 100 give 110 here and 120 in the next
                        // branch.
                        itemY = (measuredRow.getHeight() / 2) - (placeable.p0() / 2) + rowY;
                    } else if (Intrinsics.areEqual(vertical, alignments.j())) {
                        itemY = rowY + measuredRow.getHeight() - placeable.p0();
                    } else {
                        throw sneakyThrow(new Exception("unsupported alignment"));
                    }
                }
                Placeable.PlacementScope.f(placementScope, placeable, itemX, itemY, 0.0f, 4, null);
                // itemX 50, B0() 80 and hGap 8 put the next item in the row at 138.
                itemX = placeable.B0() + hGap + itemX;
            }
            // Heights 40 and 30 with vGap 10 put the rows at y 0 and 50.
            rowY += measuredRow.getHeight() + vGap;
        }
    }

    @Override
    public Object invoke(Object placementScope) {
        invoke((Placeable.PlacementScope) placementScope);
        return Unit.INSTANCE;
    }

    // Throws a checked exception without declaring it, as the layout callback cannot declare one.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
