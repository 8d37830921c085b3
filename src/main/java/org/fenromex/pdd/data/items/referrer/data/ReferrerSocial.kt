/*
 * Holds a referrer's social network links as six nullable strings, each of which may be null.
 */
package org.fenromex.pdd.data.items.referrer.data

import androidx.annotation.Keep

@Keep
data class ReferrerSocial(
    val vk: String?,
    val instagram: String?,
    val ok: String?,
    val youtube: String?,
    val fb: String?,
    val zen: String?,
)
