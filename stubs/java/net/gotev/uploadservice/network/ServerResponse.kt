// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; the server's answer to an upload.
package net.gotev.uploadservice.network

class ServerResponse(val code: Int, val body: ByteArray) {
    val bodyString: String get() = String(body, Charsets.UTF_8)
}
