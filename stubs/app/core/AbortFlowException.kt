// Stand-in for kotlinx.coroutines' internal flow AbortFlowException: only the members app.core's files use.
package app.core

import java.util.concurrent.CancellationException

class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
