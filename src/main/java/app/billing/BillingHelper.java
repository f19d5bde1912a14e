package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import store.StoreService;

/**
 * Connects to the store's billing service; once connected, an owned premium item turns premium on
 * and the ads off, also on the screen on show.
 */
public class BillingHelper implements ServiceConnection {

    public final Context context;
    public StoreService billingService;

    public BillingHelper(Context context) {
        this.context = context;
        context.bindService(new Intent(StoreService.ACTION_BIND).setPackage(StoreService.PACKAGE), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (!(service instanceof StoreService)) return;
        billingService = (StoreService) service;
        if (billingService.owns(context.getString(R.string.sku_premium))) premiumOwned();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingService = null;
    }

    public void premiumOwned() {
        ListaRegaliDiNataleApplication.config.premium = true;
        ListaRegaliDiNataleApplication.config.adsDisabled = true;
        // The screen on show was built with its ads; the screens after it read the flag.
        View ads = ((Activity) context).findViewById(R.id.adViewContainer);
        if (ads != null) ads.setVisibility(View.GONE);
    }

    /** Buys the item; IllegalStateException when the store is missing or refuses. */
    public void purchase(String sku) {
        if (billingService == null || !billingService.purchase(sku))
            throw new IllegalStateException("Purchase of " + sku + " refused");
        premiumOwned();
    }

    public void dispose() {
        context.unbindService(this);
    }
}
