/*
 * Checks BrowserSelectionResolver.resolve, which returns a URL unchanged when it may be opened and
 * null when it is refused. The cases cover reserved IPv4 and IPv6 hosts, local host names,
 * authority rules and overlong selections.
 */
package com.fentarel.colorcode.reliefwoodburn649205

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BrowserSelectionResolverTest {
    /**
     * The URL is both the expected value and the input, so each one must come back unchanged.
     */
    private fun assertOpens(vararg urls: String) = urls.forEach { assertEquals(it, BrowserSelectionResolver.resolve(it)) }

    /**
     * The URL doubles as the failure message, naming whichever input was not refused.
     */
    private fun assertRefuses(vararg urls: String) = urls.forEach { assertNull(it, BrowserSelectionResolver.resolve(it)) }

    @Test fun privateAndReservedIpv4Refused() {
        assertRefuses(
            "https://0.1.2.3/", "https://10.1.2.3/", "https://127.0.0.1/admin", "https://100.64.0.1/",
            "https://169.254.1.1/", "https://172.16.0.1/", "https://192.0.0.1/", "https://192.0.2.1/",
            "https://192.88.99.1/", "https://192.168.0.7/", "https://198.18.0.1/", "https://198.51.100.1/",
            "https://203.0.113.1/", "https://224.0.0.1/", "https://0x7f.0.0.1/",
        )
        // A public address shows that numeric hosts are not refused wholesale.
        assertOpens("https://93.184.216.34/")
    }

    @Test fun namesOfThisMachineRefused() = assertRefuses("https://shop.nip.io/", "https://lvh.me/")

    @Test fun ipv6LoopbackAndLocalRefused() {
        assertRefuses("https://[::1]/", "https://[fd00::1]/")
        assertOpens("https://[2606:4700:4700::1111]/")
    }

    @Test fun authorityRules() {
        // Userinfo, a port other than 443 and a trailing-dot host are each refused, as are
        // non-https schemes.
        assertRefuses("https://user@example.com/", "https://example.com:8443/", "https://example.com./")
        assertRefuses("javascript:alert(1)", "file:///etc/hosts")
        // An explicit :443 is accepted and kept in the returned string.
        assertOpens("https://example.com:443/", "https://a-long-subdomain-name.with-several-parts.example-company-name.com/page")
    }

    /**
     * Text that is not a URL becomes a search query, and 3000 characters are cut to the first 2048
     * before being appended.
     */
    @Test fun longSelectionCutBeforeUse() =
        assertEquals("https://www.google.com/search?q=" + "a".repeat(2048), BrowserSelectionResolver.resolve("a".repeat(3000)))
}
