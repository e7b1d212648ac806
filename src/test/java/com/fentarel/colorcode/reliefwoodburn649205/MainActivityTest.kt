/*
 * Checks that truncateUtf8ToBytes keeps whole characters. "a" plus a 4-byte emoji needs 5 bytes,
 * so a limit of 4 keeps only "a". "aé" fits 3 bytes exactly, and a negative limit throws.
 */
package com.fentarel.colorcode.reliefwoodburn649205

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MainActivityTest {
    @Test fun truncateUtf8ToBytesKeepsWholeCharacters() {
        assertEquals("a", truncateUtf8ToBytes("a\uD83D\uDE00b", 4))
        assertEquals("aé", truncateUtf8ToBytes("aé", 3))
        assertThrows(IllegalArgumentException::class.java) { truncateUtf8ToBytes("a", -1) }
    }
}
