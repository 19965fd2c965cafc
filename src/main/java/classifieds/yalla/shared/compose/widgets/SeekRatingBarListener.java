/*
 * Adapts a Kotlin function to SeekBarView.ProgressListener: each onProgressChanged call passes its
 * ProgressStep straight to callback and ignores what callback returns.
 */
package classifieds.yalla.shared.compose.widgets;

import classifieds.yalla.shared.widgets.seek_bar.SeekBarView;
import kotlin.jvm.functions.Function1;

public final class SeekRatingBarListener extends SeekBarView.ProgressListener {
    private final Function1 callback;

    SeekRatingBarListener(Function1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBarView.ProgressStep progress) {
        this.callback.invoke(progress);
    }
}
