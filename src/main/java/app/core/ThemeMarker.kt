/*
 * Extends Marker while declaring no members of its own.
 */
package app.core

interface ThemeMarker: Marker
