/*
 * Renders an ad as a card that shows text instead of an image: its title, price, VIP marker and an
 * optional sell-faster button. setUpView binds the views and also sets the card's background
 * color. Because the base calls setUpView once per created view, a card keeps that color when it
 * is reused for other ads. render updates the title, icon, button and price from the current ad.
 * Clicks hand the current ad to the caller's actions.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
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
import classifieds.yalla.shared.utils.StringUtils;

import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Action1;

public class TitleAdRenderer extends Renderer<Ad> {

    @BindView(R.id.title_container) View container;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.sell_faster_btn) Button sellFasterBtn;
    @BindView(R.id.vip_icon) ImageView vipImg;
    @BindView(R.id.price) TextView price;

    private final AdsGridConfig adImageLoader;
    private final Action1<Ad> itemClickAction;
    /**
     * Optional: null means no button listener, and the binder receives false for the handler flag.
     */
    private final Action1<Ad> sellFasterAction;

    private final VipIconBinder vipIconBinder;
    private final SellFasterBinder sellFasterBinder;
    private final AdPriceBinder priceBinder;

    public TitleAdRenderer(AdsGridConfig adImageLoader, Action1<Ad> itemClickAction, Action1<Ad> sellFasterAction) {
        this.adImageLoader = adImageLoader;
        this.itemClickAction = itemClickAction;
        this.sellFasterAction = sellFasterAction;
        vipIconBinder = new VipIconBinder();
        sellFasterBinder = new SellFasterBinder();
        priceBinder = new AdPriceBinder();
    }

    @Override
    protected void setUpView(View rootView) {
        // Binding must come first: hookListeners, which runs after setUpView, uses sellFasterBtn.
        ButterKnife.bind(this, rootView);
        // Card background color comes from a shared color generator
        int color = com.a.a.a.a_2.a.a();
        // The view with id root must be a CardView; any other type makes this cast throw
        // ClassCastException.
        CardView cardView = (CardView) getRootView().findViewById(R.id.root);
        cardView.setCardBackgroundColor(color);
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
        sellFasterAction.call(getContent());
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_title_ad_item, parent, false);
    }

    @Override
    public void render() {
        Ad ad = getContent();
        bindTitle(ad);
        vipIconBinder.bind(ad, vipImg);
        // isSellFaster decides whether the ad qualifies, and the second flag whether a handler
        // exists; both go to the binder with the button.
        sellFasterBinder.bind(adImageLoader.isSellFaster(ad), sellFasterAction != null, sellFasterBtn);
        priceBinder.bind(ad, price);
    }

    private void bindTitle(Ad ad) {
        String text = titleText(ad);
        // An empty title hides the view instead of showing blank text; the visible branch also
        // resets visibility for a reused card.
        if (!StringUtils.isEmpty(text)) {
            title.setText(StringUtils.normalize(text));
            showTitle();
        } else {
            hideTitle();
        }
    }

    private void hideTitle() {
        title.setVisibility(View.GONE);
    }

    private void showTitle() {
        title.setVisibility(View.VISIBLE);
    }

    private String titleText(Ad ad) {
        // TextUtils.isEmpty is true for null or zero length, so a null title becomes "" before
        // bindTitle checks it.
        return TextUtils.isEmpty(ad.getTitle()) ? "" : ad.getTitle();
    }
}
