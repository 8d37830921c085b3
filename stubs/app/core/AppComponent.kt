// Stand-in for the type InstanceHolder holds, whose origin is unknown: InstanceHolder only holds it.
package app.core

interface AppComponent
