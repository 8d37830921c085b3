package core

import ru.fenromex.analytics.billing.IabManager
import ru.fenromex.analytics.billing.Product

/**
 * The in-app products this app sells and the store key their purchases are signed with.
 */
class BillingConfig {

    companion object {
        private val skus = listOf(
            Product("full_version", IabManager.PurchaseType.Purchase, "Полная версия ")
        )

        /** No store key is set in this build; the stand-in billing service does not check one. */
        fun getPublicKey(): String = ""

        @JvmStatic
        fun getSkus(): List<Product> = skus

        @JvmStatic
        fun getProduct(sku: String): Product = skus.first { it.sku == sku }
    }
}
