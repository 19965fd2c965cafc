package classifieds.yalla.design_system.design.compose

/** How an avatar is decorated: plain, with the online dot, with the edit badge, or greyed out as blocked. */
enum class AvatarState {
    DEFAULT,
    ONLINE,
    EDIT,
    BLOCKED,
}
