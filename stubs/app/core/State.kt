// Stand-in for the Kotlin stdlib's private enum of AbstractIterator's states, which BufferedIterator uses.
package app.core

internal enum class State { NotReady, Ready, Done, Failed }
