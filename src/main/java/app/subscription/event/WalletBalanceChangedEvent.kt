package app.subscription.event

import classifieds.yalla.event_bus.EventTarget

/** Posted when the wallet or bonus balance may have changed, so screens showing it reload. */
class WalletBalanceChangedEvent : EventTarget
