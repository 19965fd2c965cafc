/*
 * Renders one Ad as a thumbnail tile. a(View) binds the image view, and b(View) makes the whole
 * row clickable. a() loads the first thumbnail of the Ad from e() into that image through the
 * shared loader. A tap hands the result of e() to the click callback given by the creator.
 */
package classifieds.yalla.features.category.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.image.loader.AdImageLoader;
import ads2.Ad;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import rx.functions.Action1;

public class AdsCategoryRenderer extends com.pedrogomez.renderers.Renderer<Ad> {

    private AdImageLoader imageLoader;

    private Action1<Ad> clickCallback;

    @BindView(R.id.image) SimpleDraweeView image;

    public AdsCategoryRenderer(AdImageLoader imageLoader, Action1<Ad> clickCallback) {
        this.imageLoader = imageLoader;
        this.clickCallback = clickCallback;
    }

    @Override
    protected void a(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void b(View rootView) {
        rootView.setOnClickListener(this::onItemClick);
    }

    void onItemClick(View view) {
        clickCallback.call(e());
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the list adds the row to parent and the inflater does not.
        return inflater.inflate(R.layout.layout_preview_ad_list_item, parent, false);
    }

    @Override
    public void a() {
        Ad ad = e();

        bindImage(ad);
    }

    private void bindImage(Ad ad) {
        // image is filled by a(View); if this ran before that binding, it would dereference null.
        imageLoader.load(image, ad.getFirstThumbnailImageUrl());
    }
}
