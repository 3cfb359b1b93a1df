package validation

/** A CPF (11 digits, mask aside) whose two check digits match: weights 10..2 and 11..2, (sum * 10) mod 11, 10 counting as 0. */
fun String.isValidCpf(): Boolean {
    val digits = filter(Char::isDigit).map { it - '0' }
    if (digits.size != 11 || digits.distinct().size == 1) return false
    fun check(n: Int) = (0 until n).sumOf { digits[it] * (n + 1 - it) } * 10 % 11 % 10
    return check(9) == digits[9] && check(10) == digits[10]
}

/** A CNPJ (14 digits, mask aside) whose two check digits match: weights 2..9 from the right, 11 - sum mod 11, 10 and 11 counting as 0. */
fun String.isValidCnpj(): Boolean {
    val digits = filter(Char::isDigit).map { it - '0' }
    if (digits.size != 14 || digits.distinct().size == 1) return false
    fun check(n: Int) = ((0 until n).sumOf { digits[it] * ((n - 1 - it) % 8 + 2) } % 11).let { if (it < 2) 0 else 11 - it }
    return check(12) == digits[12] && check(13) == digits[13]
}
