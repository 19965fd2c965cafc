/*
 * Renders one ad as a grid cell showing its image, a VIP marker and an optional sell-faster
 * button. The Renderer base inflates layout_image_ad_item, then calls setUpView to bind the
 * annotated views through ButterKnife, then hookListeners to wire the clicks. After that, render
 * runs for each ad assigned to the cell and pushes the ad through AdsGridConfig and the two
 * binders. Clicks hand the cell's current ad to the actions supplied by the caller.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.ad.grid.AdsGridConfig;
import ads2.Ad;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Action1;

public class ImageAdRenderer extends Renderer<Ad> {

    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.vip_icon) ImageView vipImg;
    @BindView(R.id.sell_faster_btn) Button sellFasterBtn;

    private final AdsGridConfig adImageLoader;
    private final Action1<Ad> itemClickAction;
    /**
     * May be null. When it is, the button gets no click listener and SellFasterBinder is told that
     * no handler exists.
     */
    private final Action1<Ad> sellFasterAction;

    private final VipIconBinder vipIconBinder;
    private final SellFasterBinder sellFasterBinder;

    public ImageAdRenderer(AdsGridConfig adImageLoader, Action1<Ad> itemClickAction, Action1<Ad> sellFasterAction) {
        this.adImageLoader = adImageLoader;
        this.itemClickAction = itemClickAction;
        this.sellFasterAction = sellFasterAction;
        vipIconBinder = new VipIconBinder();
        sellFasterBinder = new SellFasterBinder();
    }

    @Override
    protected void setUpView(View rootView) {
        // Must run before hookListeners, which touches sellFasterBtn; the Renderer base calls
        // setUpView first.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(this::onItemClick);
        if (sellFasterAction != null) sellFasterBtn.setOnClickListener(this::onSellFasterClick);
    }

    void onItemClick(View view) {
        // getContent returns the ad from the latest render, so a reused cell reports the ad it
        // currently shows, not the one it was created for.
        itemClickAction.call(getContent());
    }

    void onSellFasterClick(View view) {
        sellFasterAction.call(getContent());
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.layout_image_ad_item, parent, false);
    }

    @Override
    public void render() {
        Ad ad = getContent();
        bindImage(ad);
        vipIconBinder.bind(ad, vipImg);
        // The first flag says whether AdsGridConfig counts this ad as sell-faster, the second
        // whether a handler exists; the binder gets both together with the button.
        sellFasterBinder.bind(adImageLoader.isSellFaster(ad), sellFasterAction != null, sellFasterBtn);
    }

    private void bindImage(Ad ad) {
        adImageLoader.load(ad, image);
    }
}
