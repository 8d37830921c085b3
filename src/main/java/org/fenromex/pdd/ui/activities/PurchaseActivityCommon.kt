/*
 * Purchase screens share this base, which shows ActivityWithPurchase error dialogs through
 * MessageHelper.
 */
package org.fenromex.pdd.ui.activities

import app.core.MessageHelper

abstract class PurchaseActivityCommon : ActivityWithPurchase() {
    override fun showErrorDialog(titleRes: Int, messageRes: Int) {
        MessageHelper.showDialog(this, titleRes, messageRes)
    }
}
