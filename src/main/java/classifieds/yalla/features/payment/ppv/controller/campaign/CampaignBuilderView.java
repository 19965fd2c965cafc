/*
 * Declares the operations a campaign builder screen offers: progress, refresh and button state,
 * visibility of content, empty and error states, title and subtitle text, list refreshes of the
 * whole set or one position, and display of payment results and loyalty state.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign;

import app.campaign.CampaignState;

import classifieds.yalla.shared.conductor.ViewMarker;

import java.util.List;

public interface CampaignBuilderView extends ViewMarker {
    void hideProgress();

    void notifyDataSetChanged();

    void notifyItemChanged(int position, Integer payload);

    void setButtonEnabled(boolean enabled);

    void setContentVisible(boolean visible);

    void setEmptyVisible(boolean visible);

    void setErrorVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void showCampaign(PaymentResult paymentResult);

    void showItems(List<? extends Object> items);

    void showLoyaltyInfo(CampaignState campaignState);

    void showProgress();
}
