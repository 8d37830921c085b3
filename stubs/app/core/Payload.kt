// Stand-in for the type of DataHolder's field, whose origin is unknown: DataHolder only holds it.
package app.core

interface Payload
