/*
 * Full-screen dialog that offers the premium in-app purchase. The constructor builds the toolbar
 * with a back arrow that dismisses the dialog. It starts an InventoryTask for the premium SKU
 * through the activity's BillingHelper, and the task's listener writes the SKU description and
 * price onto the purchase button. A click on that button calls the activity's purchasePremium, and
 * an IllegalStateException from that call is shown as an alert.
 */
package app.dialog;

import android.support.v7.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.billing.BillingHelper;
import app.billing.Inventory;
import app.billing.InventoryTask;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.MainActivity;

public class PurchaseDialog extends Dialog implements View.OnClickListener {

    public Button purchaseButton;

    public PurchaseDialog(Context context) {
        super(context, R.style.Theme_RegaliDiNatale);

        setContentView(R.layout.purchase);
        getWindow().setWindowAnimations(R.style.Theme_RegaliDiNatale_DialogAnimations);

        Toolbar toolbar = (Toolbar)findViewById(R.id.actionBar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                }
                catch(Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
            }
        });

        purchaseButton = (Button)findViewById(R.id.btnPurchase);
        purchaseButton.setOnClickListener(this);
        // The button starts disabled and is enabled only after the inventory query returns details
        // for the premium SKU.
        purchaseButton.setEnabled(false);
        try {
            BillingHelper br = MainActivity.instance.billingHelper;
            InventoryTask.InventoryListener listener = new InventoryTask.InventoryListener() {

                @Override
                public void onQueryInventoryFinished(Inventory inv) {
                    try {
                        // The premium SKU's details are looked up twice, once for the description
                        // and once for the price. If no details come back, for example a null
                        // result, the exception keeps the button disabled.
                        purchaseButton.setText(inv.getSkuDetails(getContext().getString(R.string.sku_premium)).getDescription() + " " + inv.getSkuDetails(getContext().getString(R.string.sku_premium)).getPrice());
                        purchaseButton.setEnabled(true);
                    }
                    catch(Exception ex) {
                        purchaseButton.setEnabled(false);
                    }
                }

            };
            try {
                // query the price of the premium item
                new InventoryTask(br.context, br.billingService, listener).execute(new String[]{br.context.getString(R.string.sku_premium)});
            } catch (Exception ex) {
                c.c.b.a.a_2.e(br, ex);
            }
        } catch (Exception ex) {
            c.c.b.a.a_2.e(this, ex);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnPurchase:
                try {
                    // Only IllegalStateException is caught here and turned into the
                    // billing-cancelled alert; any other exception propagates out of onClick.
                    MainActivity.instance.purchasePremium();
                }
                catch(IllegalStateException ex) {
                    AlertDialog.Builder openPurchaseAlert = new AlertDialog.Builder(getContext());
                    openPurchaseAlert.setTitle(R.string.app_name);
                    openPurchaseAlert.setMessage(R.string.msg_billing_cancelled);
                    openPurchaseAlert.setNeutralButton(android.R.string.ok, null);
                    openPurchaseAlert.show();
                }
                break;
        }
    }
}
