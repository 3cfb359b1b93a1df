package util

/** Masks such as "###.###.###-##": each '#' takes the next digit of the text, other characters are copied. */
object MaskUtils {
    /** Stops where the digits run out, so "###.###" with "1234" gives "123.4". */
    fun applyMask(mask: String, text: String): String {
        val digits = text.filter { it.isDigit() }
        val masked = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next == digits.length) break
            masked.append(if (c == '#') digits[next++] else c)
        }
        return masked.toString()
    }
}
