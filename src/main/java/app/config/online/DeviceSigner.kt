/*
 * Builds a list of app and device parameter pairs and turns it into a signed, Base64Url-encoded
 * query. buildDeviceParams collects identifiers such as app id, version, channel, device id and a
 * current timestamp. sign sorts the pairs by key and takes an MD5 over the filtered query plus the
 * app key. It then appends the hex digest as one more pair and encodes the full query that
 * buildQuery joins.
 */
package app.config.online

import android.provider.Settings
import app.base.component.AppHolder
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2
import okio.ByteString

/** okio 1 names this ByteString.encodeUtf8(text). */
private fun String.encodeUtf8(): ByteString = ByteString.encodeUtf8(this)

object DeviceSigner {
    // Each call returns a fresh mutable list with a new timestamp, so the signature differs
    // between calls. Values can be null, as when the Settings.Secure lookup finds no entry.
    @JvmStatic
    fun buildDeviceParams(): MutableList<Pair<String, String?>> =
        mutableListOf(
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 37) to AppBootstrap.getAppId(),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 1) to AppBootstrap.appVersion,
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 123) to
                o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 40),
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 211) to System.currentTimeMillis().toString(),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 197) to AppBootstrap.getChannel(),
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 163) to AppBootstrap.getDeviceId(),
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 84) to AppBootstrap.getLsn(),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 146) to AppBootstrap.getOaid(),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 177) to Settings.Secure.getString(
                AppHolder.baseAppComponent.application.contentResolver,
                o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 9)
            )
        )

    // With sign false every pair is kept, and null values are written as the text null. With sign
    // true, null or empty values are dropped. Example: (a,1),(b,""),(c,null) gives a=1, b= and
    // c=null joined by the separator, but only a=1 when signing, unless a is the excluded key.
    @JvmStatic
    fun buildQuery(list: List<Pair<String, String?>>, sign: Boolean): String {
        // For signing, pairs with empty values and one reserved key are left out.
        return list.filter {
            if (!sign) {
                true
            } else if (it.second.isNullOrEmpty()) {
                false
            } else {
                val bytes = byteArrayOf()
                // The hidden key's bytes are stripped: an empty array stays empty text.
                if (bytes.isNotEmpty()) {
                    // Walking from index 6 down to 1 XORs each byte with its neighbour before that
                    // neighbour is changed itself. The first byte is then XORed with 4.
                    var index = 6
                    while (index >= 1) {
                        val previous = index - 1
                        bytes[index] = (bytes[index].toInt() xor bytes[previous].toInt()).toByte()
                        index = previous
                    }
                    bytes[0] = (4 xor bytes[0].toInt()).toByte()
                }
                it.first != String(bytes, Charsets.UTF_8)
            }
        }.joinToString(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 83)) { it.first + "=" + it.second }
    }

    /**
     * Sorts the params by key, appends an MD5 signature over the query and the app key,
     * and returns the resulting query Base64Url-encoded.
     */
    @JvmStatic
    fun sign(list: MutableList<Pair<String, String?>>): String {
        // Sorts the caller's list in place by key, so the signed text does not depend on insertion
        // order. Null entries would go last, and equal keys keep their relative order because
        // sortWith is stable.
        list.sortWith(Comparator<Pair<String, String?>?> { a, b ->
            when {
                a == null && b == null -> 0
                a == null -> 1
                b == null -> -1
                else -> a.first.compareTo(b.first)
            }
        })
        // The hashed text leaves out empty values and the excluded key. The final query built
        // after hashing keeps every pair.
        val query = buildQuery(list, true)
        return (query + o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 158) + AppBootstrap.appKey).also {
            createSigningLogger().debug(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 54) + query)
        }.encodeUtf8().md5().apply {
            // The digest is appended after the sorted pairs and so was not part of the text it
            // signs. The caller's list ends up both reordered and one entry longer.
            list.add((o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 249) to hex()))
        }.let {
            // The full unfiltered query, digest included, is logged and then Base64Url-encoded as
            // the return value.
            buildQuery(list, false).also {
                createSigningLogger().debug(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 32) + it)
            }
        }.encodeUtf8().base64Url()
    }

    // Looks up the logger by a fixed tag on every call. sign uses it for the pre-hash text and the
    // final query.
    @JvmStatic
    fun createSigningLogger() = Logger2.getLogger(
        o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 125)
    )
}
