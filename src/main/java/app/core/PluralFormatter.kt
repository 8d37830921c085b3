package app.core

/**
 * Picks the plural form of a count from an array of three forms (one, few, many), by the Russian
 * rule: 1, 21 → forms[0]; 2–4, 22–24 → forms[1]; 0, 5–20, 25–30 → forms[2].
 */
object PluralFormatter {
    fun format(n: Int, forms: Array<String>): String {
        val mod10 = n % 10
        val mod100 = n % 100
        val index = when {
            mod10 == 1 && mod100 != 11 -> 0
            mod10 in 2..4 && mod100 !in 12..14 -> 1
            else -> 2
        }
        return forms[index]
    }
}

fun Int.pluralize(forms: Array<String>): String = PluralFormatter.format(this, forms)
