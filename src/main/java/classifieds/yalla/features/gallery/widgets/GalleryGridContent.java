package classifieds.yalla.features.gallery.widgets;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class GalleryGridContent implements Function1 {
    public final State contentState;
    public final State gridState;
    public final State listState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onScroll;

    public GalleryGridContent(State gridState, Function1 onItemClick, Function1 onItemLongClick, Function1 onScroll, State contentState, State listState) {
        this.gridState = gridState;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onScroll = onScroll;
        this.contentState = contentState;
        this.listState = listState;
    }

    /**
     * The argument must be an LazyGridScope, or the cast throws ClassCastException. The captured values are
     * passed on in constructor order, gridState first and listState last, with the argument
     * appended.
     */
    @Override
    public final Object invoke(Object obj) {
        return GalleryKt.galleryGridContent(this.gridState, this.onItemClick, this.onItemLongClick, this.onScroll, this.contentState, this.listState, (LazyGridScope) obj);
    }
}
