package classifieds.yalla.features.gallery.widgets;

import androidx.compose.foundation.lazy.grid.x_2;
import androidx.compose.runtime.k1_2;

import kotlin.jvm.functions.Function1;

public final class GalleryGridContent implements Function1 {
    public final k1_2 contentState;
    public final k1_2 gridState;
    public final k1_2 listState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onScroll;

    public GalleryGridContent(k1_2 gridState, Function1 onItemClick, Function1 onItemLongClick, Function1 onScroll, k1_2 contentState, k1_2 listState) {
        this.gridState = gridState;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onScroll = onScroll;
        this.contentState = contentState;
        this.listState = listState;
    }

    /**
     * The argument must be an x_2, or the cast throws ClassCastException. The captured values are
     * passed on in constructor order, gridState first and listState last, with the argument
     * appended.
     */
    @Override
    public final Object invoke(Object obj) {
        return GalleryKt.galleryGridContent(this.gridState, this.onItemClick, this.onItemLongClick, this.onScroll, this.contentState, this.listState, (x_2) obj);
    }
}
