/*
 * The app's plain HTTP call over HttpURLConnection: sends one request with the given headers and
 * body and gives back the status code with the body read, error statuses included. Only a failed
 * connection or read throws (IOException).
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI

object Http {
    @JvmStatic
    @Throws(IOException::class)
    fun request(
        url: String,
        method: String,
        headers: Map<String, String>,
        body: ByteArray?,
        timeoutMs: Int
    ): Pair<Int, ByteArray> {
        val connection = URI(url).toURL().openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            if (body != null) {
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(body.size)
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            // Statuses from 400 up come with their body on the error stream, which may be absent.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            return Pair(code, stream?.use { it.readBytes() } ?: ByteArray(0))
        } finally {
            connection.disconnect()
        }
    }
}
