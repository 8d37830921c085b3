/*
 * Holds one referrer's identity, enabled flag, contacts, social links and offices as a plain data
 * class.
 */
package org.fenromex.pdd.data.items.referrer

import androidx.annotation.Keep
import org.fenromex.pdd.data.items.referrer.data.ReferrerSocial

@Keep
data class ReferrerInfo(
    val id: String,
    val enabled: Boolean,
    val name: String,
    val shortName: String,
    val logoAndroid: String,
    val phones: Array<String>,
    val site: String,
    val email: String,
    val social: ReferrerSocial,
    val offices: List<ReferrerOfficeInfo>
)
