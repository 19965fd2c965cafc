/*
 * Creates a CampaignFreeWarningDialog from untyped arguments. newInstanceWithArguments accepts
 * only a CampaignFreeWarningBundle. With one, it takes a presenter from the held provider and
 * passes both to the dialog's constructor. Any other argument is rejected.
 */
package app.ppv.warning;

import classifieds.yalla.features.payment.ppv.dialog.warning.CampaignFreeWarningBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CampaignFreeWarningDialogFactory implements InstanceFactory {
   private final Provider presenterProvider;

   public CampaignFreeWarningDialogFactory(Provider provider) {
      this.presenterProvider = provider;
   }

   @Override
   public CampaignFreeWarningDialog newInstanceWithArguments(Object arguments) {
      // instanceof is false for null, so a null argument also reaches the error branch and appears
      // as 'null' in the exception message.
      if(arguments instanceof CampaignFreeWarningBundle) {
         CampaignFreeWarningBundle bundle = (CampaignFreeWarningBundle)arguments;
         return new CampaignFreeWarningDialog(bundle, (CampaignFreeWarningPresenter)this.presenterProvider.get());
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Expected ");
         message.append(CampaignFreeWarningBundle.class.getName());
         message.append(", but got '");
         message.append(arguments);
         message.append("' instead.");
         throw new IllegalArgumentException(message.toString());
      }
   }
}
