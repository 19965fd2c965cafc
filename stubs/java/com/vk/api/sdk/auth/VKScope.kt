// Stand-in for the VK SDK (com.vk:android-sdk-core): not served by the registry; VK sign-in is unavailable here.
package com.vk.api.sdk.auth

enum class VKScope {
    OFFLINE,
    EMAIL,
}
