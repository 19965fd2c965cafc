/*
 * Display contract for the phone-call confirmation screen: it shows the phone number, the call
 * state and details from a TimerState, an info message and a loading flag.
 */
package classifieds.yalla.features.auth.confirmation.phone;

import app.factory.storage.TimerState;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface PhoneCallConfirmationView extends ViewMarker {
  void showPhoneNumber(String phoneNumber);

  void showCallState(TimerState state);

  void showCallDetails(TimerState state);

  void showInfoMessage(String message);

  void setLoading(boolean loading);
}
