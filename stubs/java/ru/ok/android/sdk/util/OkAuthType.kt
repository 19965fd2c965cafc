// Stand-in for the OK sign-in SDK's authorization types (see ../Odnoklassniki.kt).
package ru.ok.android.sdk.util

enum class OkAuthType { ANY, NATIVE_SSO, WEBVIEW_OAUTH }
