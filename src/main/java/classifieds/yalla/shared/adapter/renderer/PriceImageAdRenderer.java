/*
 * Renders an ad as an image cell with a price, a VIP marker and an optional sell-faster button.
 * The Renderer base inflates layout_price_image_ad_item, binds the views in setUpView, then wires
 * clicks in hookListeners. render runs for each ad assigned and hands the ad to AdsGridConfig for
 * the image and to the shared binders for the icon, the button and the price. Clicks pass the
 * cell's current ad to the caller's actions.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.ad.grid.AdsGridConfig;
import ads2.Ad;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Action1;

public class PriceImageAdRenderer extends Renderer<Ad> {

    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.vip_icon) ImageView vipImg;
    @BindView(R.id.sell_faster_btn) Button sellFasterBtn;

    private final AdsGridConfig adImageLoader;
    private final Action1<Ad> itemClickAction;
    /**
     * Optional: with null, the button keeps no listener and the binder is told that no handler
     * exists.
     */
    private final Action1<Ad> sellFasterAction;

    private final VipIconBinder vipIconBinder;
    private final AdPriceBinder priceBinder;
    private final SellFasterBinder sellFasterBinder;

    public PriceImageAdRenderer(AdsGridConfig adImageLoader, Action1<Ad> itemClickAction, Action1<Ad> sellFasterAction) {
        this.adImageLoader = adImageLoader;
        this.itemClickAction = itemClickAction;
        this.sellFasterAction = sellFasterAction;
        vipIconBinder = new VipIconBinder();
        priceBinder = new AdPriceBinder();
        sellFasterBinder = new SellFasterBinder();
    }

    @Override
    protected void setUpView(View rootView) {
        // ButterKnife fills the annotated fields here, before hookListeners needs sellFasterBtn.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(this::onItemClick);
        if (sellFasterAction != null) sellFasterBtn.setOnClickListener(this::onSellFasterClick);
    }

    void onItemClick(View view) {
        itemClickAction.call(getContent());
    }

    void onSellFasterClick(View view) {
        // Reached only when sellFasterAction was non-null at hookListeners, since only then is
        // this listener set.
        sellFasterAction.call(getContent());
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.layout_price_image_ad_item, parent, false);
    }

    @Override
    public void render() {
        Ad ad = getContent();
        bindImage(ad);
        vipIconBinder.bind(ad, vipImg);
        // isSellFaster says whether the ad qualifies, the second flag whether a handler exists;
        // the binder receives both with the button.
        sellFasterBinder.bind(adImageLoader.isSellFaster(ad), sellFasterAction != null, sellFasterBtn);
        // AdPriceBinder fills the price view from the same ad.
        priceBinder.bind(ad, price);
    }

    private void bindImage(Ad ad) {
        adImageLoader.load(ad, image);
    }
}
