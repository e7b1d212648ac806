/*
 * Turns a text selection into a browser target: the selection itself when it is an https URL whose
 * host passes public-host checks, or else a search URL built from the percent-encoded text.
 * resolve parses the text as a URI and asks isSafePublicHttpsUrl first. If that fails, it returns
 * null for any other absolute scheme or http(s) prefix, and only then falls back to search. Host
 * checks run in order: blocked suffixes, IP literal ranges, then IDN label rules.
 */
package com.fentarel.colorcode.reliefwoodburn649205

import java.net.IDN
import java.net.InetAddress
import java.net.URI
import java.net.URLEncoder
import java.util.Locale

internal object BrowserSelectionResolver {
    /**
     * Selections are trimmed and then cut to this many characters before parsing, so longer text
     * is resolved from its prefix only.
     */
    const val MAX_SELECTION_LENGTH = 2_048

    private const val SEARCH_PREFIX = "https://www.google.com/search?q="

    /**
     * A host is rejected if it equals one of these or ends with a dot followed by one. So "local"
     * and "a.local" both fail, but "notlocal" passes.
     */
    private val blockedHostnameSuffixes = setOf(
        "localhost",
        "localhost.localdomain",
        "local",
        "localdomain",
        "home.arpa",
        "internal",
        "localtest.me",
        "lvh.me",
        "nip.io",
        "sslip.io",
        "vcap.me",
        "xip.io",
    )
    /**
     * Matches labels made only of decimal digits or a 0x hex form. A host whose every label
     * matches, such as "1.2.3" or "0x7f.1", is rejected.
     */
    private val numericLikeLabel = Regex("[0-9]+|0x[0-9a-f]*", RegexOption.IGNORE_CASE)

    fun resolve(rawText: CharSequence?): String? {
        val text = rawText
            ?.toString()
            ?.trim()
            ?.take(MAX_SELECTION_LENGTH)
            .orEmpty()
        // Null, empty or whitespace-only input yields null, so no browser is launched.
        if (text.isEmpty()) return null

        val parsedUri = try {
            URI(text)
        } catch (_: Throwable) {
            null
        }
        if (parsedUri != null && isSafePublicHttpsUrl(parsedUri)) {
            return parsedUri.toASCIIString()
        }

        // For example "mailto:x" is absolute with a scheme, so it returns null instead of being
        // searched.
        val hasRiskyAbsoluteScheme = parsedUri?.isAbsolute == true && !parsedUri.scheme.isNullOrBlank()
        // The prefix check also covers http(s) text that failed to parse or failed the safety
        // check.
        if (hasRiskyAbsoluteScheme || text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true)) {
            return null
        }

        // For example "a b&c" becomes the prefix followed by "a%20b%26c".
        return SEARCH_PREFIX + encodeQuery(text)
    }

    internal fun isSafePublicHttpsUrl(uri: URI): Boolean {
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "https") return false
        // Hosts written with user info, as in "user@host", are rejected.
        if (!uri.isAbsolute || uri.rawUserInfo != null) return false
        val host = uri.host?.takeIf { it.isNotBlank() } ?: return false
        // A port of -1 means none was given, so only the default port or an explicit 443 passes.
        if (uri.port != -1 && uri.port != 443) return false
        if (uri.rawAuthority?.contains('\\') == true) return false

        // Brackets are stripped from IPv6 literals so that the ':' test below can detect them.
        val normalizedHost = host
            .removeSurrounding("[", "]")
            .lowercase(Locale.ROOT)
        // A trailing dot, as in "example.com.", is rejected.
        if (normalizedHost.endsWith('.') || normalizedHost.isEmpty()) return false
        if (blockedHostnameSuffixes.any { normalizedHost == it || normalizedHost.endsWith(".$it") }) return false

        if (':' in normalizedHost) return isPublicIpv6Literal(normalizedHost)
        // A dotted-quad host is judged by its address range alone and skips the label rules.
        parseIpv4(normalizedHost)?.let { return isPublicIpv4(it) }

        val asciiHost = try {
            // STD3 rules reject characters other than letters, digits and hyphen; any conversion
            // failure returns false.
            IDN.toASCII(normalizedHost, IDN.USE_STD3_ASCII_RULES)
        } catch (_: Throwable) {
            return false
        }
        // Single-label hosts such as "intranet" fail the dot test.
        if (asciiHost.length > 253 || !asciiHost.contains('.')) return false
        val labels = asciiHost.split('.')
        if (labels.isEmpty() || labels.all { numericLikeLabel.matches(it) }) return false
        // Empty labels from ".." fail here, as do labels over 63 characters or with a leading or
        // trailing hyphen.
        return labels.all { label ->
            label.isNotEmpty() &&
                label.length <= 63 &&
                !label.startsWith('-') &&
                !label.endsWith('-')
        }
    }

    private fun encodeQuery(text: String): String =
        URLEncoder.encode(text, Charsets.UTF_8.name()).replace("+", "%20")

    private fun parseIpv4(host: String): IntArray? {
        if (!host.matches(Regex("[0-9]{1,3}(\\.[0-9]{1,3}){3}"))) return null
        val octets = host.split('.').map { it.toInt() }
        if (octets.any { it !in 0..255 }) return null
        return octets.toIntArray()
    }

    private fun isPublicIpv4(ip: IntArray): Boolean {
        val (a, b, c) = ip

        if (a == 0 || a == 10 || a == 127) return false
        if (a == 100 && b in 64..127) return false
        if (a == 169 && b == 254) return false
        if (a == 172 && b in 16..31) return false
        if (a == 192 && b == 0 && c == 0) return false
        if (a == 192 && b == 0 && c == 2) return false
        if (a == 192 && b == 88 && c == 99) return false
        if (a == 192 && b == 168) return false
        if (a == 198 && b in 18..19) return false
        if (a == 198 && b == 51 && c == 100) return false
        if (a == 203 && b == 0 && c == 113) return false
        // Addresses of 224 and above (multicast and reserved) are rejected.
        if (a >= 224) return false

        return true
    }

    private fun isPublicIpv6Literal(host: String): Boolean {
        val address = try {
            InetAddress.getByName(host)
        } catch (_: Throwable) {
            return false
        }
        if (
            address.isAnyLocalAddress ||
            address.isLoopbackAddress ||
            address.isLinkLocalAddress ||
            address.isSiteLocalAddress ||
            address.isMulticastAddress
        ) {
            return false
        }

        val bytes = address.address
        if (bytes.size != 16) return false
        // The mask turns signed bytes into 0..255 so they compare correctly with the hex
        // constants.
        fun octet(index: Int): Int = bytes[index].toInt() and 0xff

        // First 96 bits all zero
        if (bytes.sliceArray(0..11).all { it == 0.toByte() }) return false
        // Documentation prefix 2001:db8::/32
        if (octet(0) == 0x20 && octet(1) == 0x01 && octet(2) == 0x0d && octet(3) == 0xb8) return false
        // NAT64 well-known prefix 64:ff9b::/96
        if (
            octet(0) == 0x00 &&
            octet(1) == 0x64 &&
            octet(2) == 0xff &&
            octet(3) == 0x9b &&
            bytes.sliceArray(4..11).all { it == 0.toByte() }
        ) return false
        // Local-use NAT64 prefix 64:ff9b:1::/48
        if (
            octet(0) == 0x00 &&
            octet(1) == 0x64 &&
            octet(2) == 0xff &&
            octet(3) == 0x9b &&
            octet(4) == 0x00 &&
            octet(5) == 0x01
        ) return false
        // Teredo 2001::/32
        if (octet(0) == 0x20 && octet(1) == 0x01 && octet(2) == 0x00 && octet(3) == 0x00) return false
        // 6to4 2002::/16
        if (octet(0) == 0x20 && octet(1) == 0x02) return false
        // Unique local fc00::/7
        if (octet(0) in 0xfc..0xfd) return false

        return true
    }
}
