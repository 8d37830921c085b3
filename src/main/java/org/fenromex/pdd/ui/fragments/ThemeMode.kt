/*
 * Three theme options, LIGHT, NIGHT and SYSTEM, carrying no extra data.
 */
package org.fenromex.pdd.ui.fragments

enum class ThemeMode { LIGHT, NIGHT, SYSTEM }
