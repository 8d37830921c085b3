// Stand-in for ByteSource's base interface, whose origin is unknown: no members, as ByteSource adds none.
package app.core

interface ByteSourceBase
