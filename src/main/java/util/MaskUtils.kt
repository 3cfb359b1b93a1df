package util

object MaskUtils {
    /**
     * Fills each '#' of the mask with the next digit of text; other characters of the text are
     * dropped, so masking a masked text again gives it back. The mask's literals are written only
     * while digits are left: "#####-###" with "12345" gives "12345", with "123456" "12345-6".
     */
    fun applyMask(mask: String, text: String): String {
        val digits = text.filter { it.isDigit() }
        val result = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next >= digits.length) break
            if (c == '#') result.append(digits[next++]) else result.append(c)
        }
        return result.toString()
    }
}
