/*
 * Receives a loaded template ad and wraps it with tv.a. It stores the ad on the m00 mediation
 * listener reached through the adapter listener, then notifies that listener's a through J().
 * Remote errors are swallowed.
 */
package c.c.b.a.g;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import c.c.b.a.a_2;
import c.c.b.a.c.k.i.b_2;

@t30
public final class ow extends fw {
    public final b_2 b;

    public ow(b_2 listener) {
        this.b = listener;
    }

    @Override
    public final void q1(qv ad) {
        b_2 listener = this.b;
        tv templateAd = tv.a(ad);
        // The listener must be an AbstractAdViewAdapter.e_2, or this cast throws
        // ClassCastException.
        m00 mediationListener = (m00) ((AbstractAdViewAdapter.e_2) listener).c_4;
        a_2.E0("onAdLoaded must be called on the main UI thread.");
        String templateId = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            templateId = templateAd.a.M();
        } catch (RemoteException e) {
        }
        String idText = String.valueOf(templateId);
        if (idText.length() != 0) {
            "Adapter called onAdLoaded with template id ".concat(idText);
        } else {
            new String("Adapter called onAdLoaded with template id ");
        }
        // The ad is stored before J() is called, so whatever J() triggers can already read it from
        // c_4.
        mediationListener.c_4 = templateAd;
        try {
            mediationListener.a.J();
        } catch (RemoteException e) {
        }
    }
}
