/*
 * Asks the store service for product details off the main thread, then hands the result to the
 * listener on the main thread. doInBackground builds an Inventory from the service's reply, and
 * onPostExecute passes it on.
 */
package app.billing;

import android.content.Context;
import android.os.AsyncTask;

import store.StoreService;

import java.util.Arrays;
import java.util.Map;

/**
 * Asks the store for the details of the given products and hands them to the listener.
 */
public class InventoryTask extends AsyncTask<String, Void, Inventory> {

    public interface InventoryListener {
        void onQueryInventoryFinished(Inventory inventory);
    }

    public final Context context;
    public final StoreService service;
    public final InventoryListener listener;

    public InventoryTask(Context context, StoreService service, InventoryListener listener) {
        this.context = context;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public Inventory doInBackground(String... skus) {
        Inventory inventory = new Inventory();
        // Each value array is read as the description at index 0 and the price at index 1; an
        // array shorter than two throws ArrayIndexOutOfBoundsException on the worker thread.
        for (Map.Entry<String, String[]> entry : service.productDetails(Arrays.asList(skus)).entrySet())
            inventory.details.put(entry.getKey(), new Inventory.SkuDetails(entry.getValue()[0], entry.getValue()[1]));
        return inventory;
    }

    @Override
    public void onPostExecute(Inventory inventory) {
        // The listener must be non-null and is called with an empty Inventory when the store
        // reports nothing.
        listener.onQueryInventoryFinished(inventory);
    }
}
