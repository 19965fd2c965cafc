/*
 * Creates a fresh AlertListBottomSheetDialogPresenter on each get() from a ResultHandler and a
 * ScreenNavigator taken from its two providers; neither provider is read before get().
 */
package classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.ScreenNavigator;

public final class AlertListBottomSheetDialogPresenterFactory implements Factory {
    private final Provider resultHandlerProvider;
    /**
     * This provider supplies a ScreenNavigator, because get() casts its value to that type.
     */
    private final Provider eventBusProvider;

    public AlertListBottomSheetDialogPresenterFactory(Provider resultHandlerProvider, Provider eventBusProvider) {
        this.resultHandlerProvider = resultHandlerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static AlertListBottomSheetDialogPresenterFactory create(Provider resultHandlerProvider, Provider eventBusProvider) {
        return new AlertListBottomSheetDialogPresenterFactory(resultHandlerProvider, eventBusProvider);
    }

    /**
     * Lets callers that already hold both dependencies build a presenter without providers.
     */
    public static AlertListBottomSheetDialogPresenter newInstance(ResultHandler resultHandler, ScreenNavigator eventBus) {
        return new AlertListBottomSheetDialogPresenter(resultHandler, eventBus);
    }

    @Override
    public AlertListBottomSheetDialogPresenter get() {
        return newInstance((ResultHandler) resultHandlerProvider.get(), (ScreenNavigator) eventBusProvider.get());
    }
}
