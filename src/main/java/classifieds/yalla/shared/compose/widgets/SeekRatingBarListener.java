package classifieds.yalla.shared.compose.widgets;

import classifieds.yalla.shared.widgets.seek_bar.SeekBarView;
import s8.l_2;

/**
 * Passes every progress step unchanged to callback, with no filtering.
 */
public final class SeekRatingBarListener extends SeekBarView.ProgressListener {
    private final l_2 callback;

    SeekRatingBarListener(l_2 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBarView.ProgressStep progress) {
        this.callback.invoke(progress);
    }
}
