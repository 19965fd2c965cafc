// Stand-in for android-upload-service (net.gotev:uploadservice-okhttp): not served by the registry; the OkHttp client uploads are sent with.
package net.gotev.uploadservice.okhttp

import okhttp3.OkHttpClient

class OkHttpStack(internal val client: OkHttpClient)
