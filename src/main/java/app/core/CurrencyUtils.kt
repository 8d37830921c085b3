package app.core

import android.content.Context

/**
 * Rates of local currencies to the US dollar for revenue reports, kept in prefs "CurrencyRates"
 * (currency code -> rate). A currency with no known rate counts as 1:1.
 */
object CurrencyUtils {
    private var rates: Map<String, *> = emptyMap<String, Float>()

    @JvmStatic fun init(ctx: Context) {
        rates = ctx.getSharedPreferences("CurrencyRates", Context.MODE_PRIVATE).all
    }

    @JvmStatic fun getRateToUsd(ctx: Context, currencyCode: String): Double =
        (rates[currencyCode] as? Float)?.toDouble() ?: 1.0
}
