// Stand-in for the VK SDK (com.vk:android-sdk-core): not served by the registry; VK sign-in is unavailable here.
package com.vk.api.sdk.auth

class VKAccessToken(val accessToken: String, val email: String?)
