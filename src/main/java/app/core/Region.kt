/*
 * Lists the regions, each paired with a human-readable Russian label.
 */
package app.core

enum class Region(
    val label: String
) {
    NONE(""),
    SMOLENSK("Смоленская область"),
    KRASNODAR("Краснодарский край"),
    ROSTOV("Ростовская область"),
}
