/*
 * Lookup and nested Mutable both extend BaseLookup, adding no members.
 */
package app.core

interface Lookup : BaseLookup {
    interface Mutable : BaseLookup {

    }
}
