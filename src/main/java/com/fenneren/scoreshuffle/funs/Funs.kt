package com.fenneren.scoreshuffle.funs

import android.util.Base64
import java.nio.charset.StandardCharsets

// Base64-decodes the input and XORs every byte with 0xA0.
fun decryptMethodOne(data: String): String {
    val bytes = Base64.decode(data, Base64.DEFAULT)
    for (i in bytes.indices)
    {
        // The same XOR applied twice gives back the byte, e.g. 0x41 -> 0xE1 -> 0x41.
        bytes[i] = (bytes[i].toInt() xor 0xA0).toByte()
    }
    return String(bytes, StandardCharsets.UTF_8)
}
