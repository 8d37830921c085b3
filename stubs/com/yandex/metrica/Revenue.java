// Stand-in for AppMetrica's revenue record (com.yandex.metrica.Revenue and Revenue.Receipt):
// built by the app and handed to the stand-in YandexMetrica, which sends nothing.
package com.yandex.metrica;

import java.util.Currency;

/**
 * Every builder argument is dropped and build() returns an empty Revenue or Receipt, unlike
 * AppMetrica, whose Revenue keeps the price, currency, product ID, quantity and receipt.
 */
public class Revenue {
    private Revenue() {
    }

    public static Builder newBuilderWithMicros(long priceMicros, Currency currency) {
        return new Builder();
    }

    public static class Builder {
        public Builder withProductID(String productId) {
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            return this;
        }

        public Builder withReceipt(Receipt receipt) {
            return this;
        }

        public Revenue build() {
            return new Revenue();
        }
    }

    public static class Receipt {
        private Receipt() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder withData(String data) {
                return this;
            }

            public Builder withSignature(String signature) {
                return this;
            }

            public Receipt build() {
                return new Receipt();
            }
        }
    }
}
