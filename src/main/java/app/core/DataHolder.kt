/*
 * Wraps one Payload in a field exposed directly to Java.
 */
package app.core

class DataHolder(@JvmField val data: Payload)
