/*
 * Downloads a resource through URLConnection into a direct ByteBuffer sized exactly by its
 * Content-Length header; load turns any IOException from downloadGif into null. That covers a
 * malformed URL, a missing length and a stream that ends early.
 */
package com.nordeza.common.player.gif

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.nio.channels.Channels

class GifDownloader {
    fun load(gif_url: String): ByteBuffer? {
        return try {
            downloadGif(gif_url)
        } catch (e: IOException) {
            null
        }
    }

    private fun downloadGif(gif_url: String): ByteBuffer {
        val urlConnection: URLConnection = URL(gif_url).openConnection()
        urlConnection.connect()
        val contentLength = urlConnection.contentLength
        // contentLength is -1 when the header is absent, and the opened stream is closed before
        // failing. A length of 0 returns an empty buffer without reading.
        if (contentLength < 0) {
            urlConnection.getInputStream().close()
            throw IOException("Content-Length header not present")
        }
        return urlConnection.getInputStream().use { inputStream ->
            val bytes: ByteBuffer = ByteBuffer.allocateDirect(contentLength)
            Channels.newChannel(inputStream).use { rbc ->
                while (bytes.remaining() > 0) {
                    if (rbc.read(bytes) < 0) {
                        throw IOException("Stream ended before Content-Length bytes were read")
                    }
                }
                return bytes
            }
        }
    }
}
