// Stand-in for the app store's billing service interface: what the app asks the store.
package store;

import java.util.List;
import java.util.Map;

public interface StoreService {
    /** The action that binds the store's billing service. */
    String ACTION_BIND = "store.billing.BIND";
    String PACKAGE = "store";

    /** Description and price of each listed product the store knows. */
    Map<String, String[]> productDetails(List<String> skus);

    boolean owns(String sku);

    /** Starts buying the product; false when the store refuses. */
    boolean purchase(String sku);
}
