/*
 * Gives ByteSourceBase this name, adding no members.
 */
package app.core

interface ByteSource : ByteSourceBase
