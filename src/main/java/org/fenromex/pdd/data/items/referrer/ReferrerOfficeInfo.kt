package org.fenromex.pdd.data.items.referrer

import androidx.annotation.Keep

/**
 * Coordinate defaults to Pair(0.0, 0.0) when absent and is a var, so it can be set after
 * construction.
 */
@Keep
data class ReferrerOfficeInfo(
    val addressLine1: String,
    val addressLine2: String,
    var coordinate: Pair<Double, Double> = Pair(0.0, 0.0),
    val phones: Array<String>,
    val site: String,
    val email: String
)
