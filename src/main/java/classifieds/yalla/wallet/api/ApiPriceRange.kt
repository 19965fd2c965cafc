/*
 * Pair of WalletPrice bounds, from and to, kept as they are given.
 */
package classifieds.yalla.wallet.api

import classifieds.yalla.wallet.domain.model.WalletPrice

class ApiPriceRange(val from: WalletPrice, val to: WalletPrice)
