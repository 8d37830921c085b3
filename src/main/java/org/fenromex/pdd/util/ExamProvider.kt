/*
 * Declares the fixed set of exam providers, with ordinals in the order listed.
 */
package org.fenromex.pdd.util

/**
 * Поставщик экзаменов
 */
enum class ExamProvider {
    OutOfTest,
    Dosaaf,
    Samouchitel
}
