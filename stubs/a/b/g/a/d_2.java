// Stand-in for the support library's DialogFragment: the fragment's view shown in its own android.app.Dialog.
package a.b.g.a;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class d_2 extends Fragment implements DialogInterface.OnDismissListener {
    /** Style: 1 shows no title. */
    public int X;
    /** Theme, 0 for the default dialog theme. */
    public int Y;
    public Dialog c0;
    /** True once the view is gone. */
    public boolean d0;
    private int backStackId = -1;
    private boolean dismissed;

    /** Adds the dialog to the transaction under the tag and commits it. */
    public int l0(q transaction, String tag) {
        ((b_2) transaction).transaction.add(this, tag);
        return backStackId = ((b_2) transaction).c();
    }

    /** Closes the dialog and removes the fragment. */
    public void k0(boolean allowStateLoss) {
        if (dismissed) return;
        dismissed = true;
        if (c0 != null) c0.dismiss();
        if (backStackId >= 0) getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        else getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override public void onDismiss(DialogInterface dialog) { if (!d0) k0(true); }

    @Override public LayoutInflater onGetLayoutInflater(Bundle state) {
        c0 = new Dialog(getActivity(), Y);
        dismissed = false;
        if (X == 1) c0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        c0.setOnDismissListener(this);
        return c0.getLayoutInflater();
    }

    @Override public void onViewCreated(View view, Bundle state) {
        c0.setContentView(view);
        super.onViewCreated(view, state);
    }

    @Override public void O() {
        if (c0 != null) {
            d0 = false;
            c0.show();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        d0 = dismissed = true;
        if (c0 != null) c0.dismiss();
    }
}
