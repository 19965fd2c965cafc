/*
 * Builds an AlertListBottomSheetDialogController from an untyped argument, pairing a bundle
 * argument with a presenter taken from the provider on every call.
 */
package app.alert.screen;

import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle;
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogPresenter;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class AlertListBottomSheetDialogFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public AlertListBottomSheetDialogFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public AlertListBottomSheetDialogController newInstanceWithArguments(Object obj) {
        if (obj instanceof AlertListBottomSheetDialogBundle) {
            // The provider is read per call and must yield an AlertListBottomSheetDialogPresenter,
            // or a ClassCastException is thrown.
            return new AlertListBottomSheetDialogController((AlertListBottomSheetDialogPresenter) this.viewModelProvider.get(), (AlertListBottomSheetDialogBundle) obj);
        }
        // Null fails the instanceof check too, so it ends here with 'null' in the message.
        throw new IllegalArgumentException("Expected " + AlertListBottomSheetDialogBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
