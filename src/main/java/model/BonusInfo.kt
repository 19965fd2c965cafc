package model

/**
 * The supplier's bonus amounts: the one-time initial bonus and the bonus per item.
 */
data class BonusInfo(
    val initialBonus: Int,
    val perItemBonus: Int
)
