/*
 * ExtendedLookup only extends BaseLookup and declares no members itself.
 */
package app.core

interface ExtendedLookup : BaseLookup
