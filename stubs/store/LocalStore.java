// Stand-in for the app store: a bound service that answers unpaid. It lists only the products and owns only
// the purchases a test's own call adds, and never completes a sale.
package store;

import android.os.Binder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalStore extends Binder implements StoreService {
    private final Map<String, String[]> products = new HashMap<>();
    private final Set<String> owned = new HashSet<>();

    public void addProduct(String sku, String description, String price) { products.put(sku, new String[]{description, price}); }

    public void recordPurchase(String sku) { owned.add(sku); }

    @Override public Map<String, String[]> productDetails(List<String> skus) {
        Map<String, String[]> details = new HashMap<>();
        for (String sku : skus) if (products.containsKey(sku)) details.put(sku, products.get(sku));
        return details;
    }

    @Override public boolean owns(String sku) { return owned.contains(sku); }

    @Override public boolean purchase(String sku) { return false; }
}
