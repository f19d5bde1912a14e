/*
 * Holds the product details the store reported, keyed by SKU and filled by InventoryTask; each
 * entry has a description and a price string.
 */
package app.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's answer: details of each product it knows.
 */
public class Inventory {

    public final Map<String, SkuDetails> details = new HashMap<>();

    /**
     * Returns null for a SKU the store did not report.
     */
    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public static class SkuDetails {
        public final String description;
        public final String price;

        public SkuDetails(String description, String price) {
            this.description = description;
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }
    }
}
