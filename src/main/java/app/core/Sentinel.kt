/*
 * Declares a marker whose only state is a label; Sentinel("NONE") prints as <NONE>.
 */
package app.core

public class Sentinel(
    private val text: String
) {
    override fun toString(): String = "<$text>"
}
