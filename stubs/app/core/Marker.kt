// Stand-in for ThemeMarker's base interface, whose origin is unknown: a marker with no members.
package app.core

interface Marker
