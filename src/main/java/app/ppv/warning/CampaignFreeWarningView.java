/*
 * Declares what a campaign-free warning screen can show for its presenter: title, subtitle,
 * description, message, icon, button text and whether the button is enabled.
 */
package app.ppv.warning;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface CampaignFreeWarningView extends ViewMarker {
   void setButtonEnabled(boolean enabled);

   void setTitle(CharSequence title);

   void showButtonText(CharSequence text);

   void showDescription(CharSequence description);

   void showIcon(int icon);

   void showMessage(CharSequence message);

   void showSubtitle(CharSequence subtitle);
}
