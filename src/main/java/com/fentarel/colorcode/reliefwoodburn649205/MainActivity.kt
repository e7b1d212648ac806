package com.fentarel.colorcode.reliefwoodburn649205

fun truncateUtf8ToBytes(text: String, maxBytes: Int): String {
    require(maxBytes >= 0)
    val bytes = text.toByteArray(Charsets.UTF_8)
    if (bytes.size <= maxBytes) return text
    var endIndex = maxBytes
    // Step back over UTF-8 continuation bytes so no character is cut in half
    while (endIndex > 0 && (bytes[endIndex].toInt() and 0xC0) == 0x80) endIndex--
    return String(bytes, 0, endIndex, Charsets.UTF_8)
}
