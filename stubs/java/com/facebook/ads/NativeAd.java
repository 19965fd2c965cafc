// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): not served by the registry; no ads are served here, so loads fail and ad views stay empty.
package com.facebook.ads;

public class NativeAd {
}
