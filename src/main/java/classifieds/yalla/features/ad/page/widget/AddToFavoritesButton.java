/*
 * A favorites toggle view. Each constructor inflates layout_favorites_btn into this FrameLayout
 * and keeps references to its progress bar and image view. The two status methods swap the image's
 * background between the active and inactive favorites drawables. Callers choose the state
 * themselves, since the view stores none.
 */
package classifieds.yalla.features.ad.page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lalafo.R;

public class AddToFavoritesButton extends FrameLayout {

    private ProgressBar progressBar;
    private ImageView favoritesButton;

    public AddToFavoritesButton(Context context) {
        super(context);
        initView();
    }

    public AddToFavoritesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddToFavoritesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor must call this, because the status methods use favoritesButton and would
     * throw if it were still null.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_favorites_btn, this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        favoritesButton = (ImageView) findViewById(R.id.favorites_btn);
    }

    public void setStatusToActive(){
        favoritesButton.setBackgroundResource(R.drawable.ic_favorites_active);
    }

    public void setStatusToNotActive(){
        favoritesButton.setBackgroundResource(R.drawable.ic_favorites_no_active);
    }
}
