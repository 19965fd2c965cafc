/*
 * Epoxy model for the user's own ad cell drawn in a ComposeView. Its setters record the ad, its
 * own FeedUiDataHolder, an action listener, a click callback and four display flags, each after
 * calling onMutation. equals and hashCode decide when Epoxy sees the cell as changed. addTo and
 * the bind hooks let Epoxy notice a model changed after it was added.
 */
package ad.renderer;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.feed.AdModel;

import kotlin.jvm.functions.Function1;

public class MyAdRendererComposeModel extends MyAdRendererCompose implements com.airbnb.epoxy.GeneratedModel {
    /**
     * Kept in this class, not the superclass. It appears in equals, hashCode and toString only by
     * being null or not.
     */
    private FeedUiDataHolder feedUiDataHolder;

    @Override
    public void unbind(android.view.View view) {
        // Routes through bindCompose to the superclass unbind. Epoxy must hand this model a
        // ComposeView, or the cast throws ClassCastException.
        bindCompose((ComposeView) view);
    }

    @Override
    public boolean getShowLabel() {
        return super.getShowLabel();
    }

    @Override
    public boolean getShowBadge() {
        return super.getShowBadge();
    }

    @Override
    public boolean getShowPrice() {
        return super.getShowPrice();
    }

    /**
     * The callback is stored in the superclass. Replacing it with another non-null callback does
     * not change equals or hashCode.
     */
    public MyAdRendererComposeModel onAdClick(Function1 clickListener) {
        onMutation();
        super.setOnAdClick(clickListener);
        return this;
    }

    /**
     * Content and the four display flags are the fields compared by value in equals and hashCode.
     */
    public MyAdRendererComposeModel setContent(AdModel adModel) {
        onMutation();
        this.content = adModel;
        return this;
    }

    @Override
    public void handlePostBind(Object view, int i) {
        onModelChangedDuringBind((ComposeView) view, i);
    }

    public MyAdRendererComposeModel setDelegate(AdActionListener adActionListener) {
        onMutation();
        this.delegate = adActionListener;
        return this;
    }

    /**
     * Epoxy calls this before binding and handlePostBind after. Both check the current state
     * against the state recorded when the model was added.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        onModelChangedBeforeBind(holder, (ComposeView) view, i);
    }

    public MyAdRendererComposeModel setFeedUiDataHolder(FeedUiDataHolder feedUiDataHolder) {
        onMutation();
        this.feedUiDataHolder = feedUiDataHolder;
        return this;
    }

    public void onModelChangedDuringBind(ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added first and then registered for debug validation, which records the
        // state that the bind hooks later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Each public flag setter writes its own superclass flag: payment sets showPrice, profile feed
     * sets showLabel, highlight price sets showFooter, and the experiment sets showBadge.
     */
    public MyAdRendererComposeModel setPaymentSupported(boolean z) {
        onMutation();
        super.setShowPrice(z);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MyAdRendererComposeModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MyAdRendererComposeModel myAdRendererComposeModel = (MyAdRendererComposeModel) obj;
        myAdRendererComposeModel.getClass();
        AdModel adModel = this.content;
        if (adModel == null ? myAdRendererComposeModel.content != null : !adModel.equals(myAdRendererComposeModel.content)) {
            return false;
        }
        // feedUiDataHolder and delegate count only by being null or not, so swapping one non-null
        // instance for another leaves the models equal.
        if ((this.feedUiDataHolder == null) != (myAdRendererComposeModel.feedUiDataHolder == null)) {
            return false;
        }
        if ((this.delegate == null) != (myAdRendererComposeModel.delegate == null)) {
            return false;
        }
        // The four display flags must all match; any single difference makes the models unequal.
        if (getShowPrice() != myAdRendererComposeModel.getShowPrice() || getShowLabel() != myAdRendererComposeModel.getShowLabel() || getShowFooter() != myAdRendererComposeModel.getShowFooter() || getShowBadge() != myAdRendererComposeModel.getShowBadge()) {
            return false;
        }
        return (getOnAdClick() == null) == (myAdRendererComposeModel.getOnAdClick() == null);
    }

    @Override
    public MyAdRendererComposeModel id(long j) {
        super.id(j);
        return this;
    }

    public MyAdRendererComposeModel setMyProfileFeed(boolean z) {
        onMutation();
        super.setShowLabel(z);
        return this;
    }

    public MyAdRendererComposeModel setAllPpvIconsExperiment(boolean z) {
        onMutation();
        super.setShowBadge(z);
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: content hashes by value, the other three add 1 when non-null and 0
        // otherwise, and each flag adds 1 when set, so equal models get equal hashes.
        int hashCode = super.hashCode() * 28629151;
        AdModel adModel = this.content;
        hashCode = ((((((hashCode + (adModel != null ? adModel.hashCode() : 0)) * 31) + (this.feedUiDataHolder != null ? 1 : 0)) * 31) + (this.delegate != null ? 1 : 0)) * 31) + (getOnAdClick() != null ? 1 : 0);
        hashCode = (hashCode * 31) + (getShowPrice() ? 1 : 0);
        hashCode = (hashCode * 31) + (getShowLabel() ? 1 : 0);
        hashCode = (hashCode * 31) + (getShowFooter() ? 1 : 0);
        return (hashCode * 31) + (getShowBadge() ? 1 : 0);
    }

    public MyAdRendererComposeModel setHighlightPrice(boolean z) {
        onMutation();
        super.setShowFooter(z);
        return this;
    }

    public void bindCompose(ComposeView composeView) {
        super.unbind(composeView);
    }

    @Override
    public String toString() {
        // Each flag is printed under its setter's name rather than its getter's: showPrice as
        // isPaymentSupported, showLabel as isMyProfileFeed, showFooter as highlightPrice and
        // showBadge as isAllPpvIconsExperiment.
        return "MyAdRendererCompose_{content=" + this.content + ", feedUiDataHolder=" + this.feedUiDataHolder + ", delegate=" + this.delegate + ", isPaymentSupported=" + getShowPrice() + ", isMyProfileFeed=" + getShowLabel() + ", highlightPrice=" + getShowFooter() + ", isAllPpvIconsExperiment=" + getShowBadge() + "}" + super.toString();
    }
}
