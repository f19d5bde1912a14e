// Stand-in for the support library's DialogFragment: the fragment's view shown in its own android.app.Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    /** Style: 1 shows no title. */
    public int mStyle;
    /** Theme, 0 for the default dialog theme. */
    public int mTheme;
    public Dialog mDialog;
    /** True once the view is gone. */
    public boolean mViewDestroyed;
    private int backStackId = -1;
    private boolean dismissed;

    /** Adds the dialog to the transaction under the tag and commits it. */
    public int show(FragmentTransaction transaction, String tag) {
        ((BackStackRecord) transaction).transaction.add(this, tag);
        return backStackId = ((BackStackRecord) transaction).commit();
    }

    /** Closes the dialog and removes the fragment. */
    public void dismissInternal(boolean allowStateLoss) {
        if (dismissed) return;
        dismissed = true;
        if (mDialog != null) mDialog.dismiss();
        if (backStackId >= 0) getFragmentManager().popBackStack(backStackId, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        else getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override public void onDismiss(DialogInterface dialog) { if (!mViewDestroyed) dismissInternal(true); }

    @Override public LayoutInflater onGetLayoutInflater(Bundle state) {
        mDialog = new Dialog(getActivity(), mTheme);
        dismissed = false;
        if (mStyle == 1) mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setOnDismissListener(this);
        return mDialog.getLayoutInflater();
    }

    @Override public void onViewCreated(View view, Bundle state) {
        mDialog.setContentView(view);
        super.onViewCreated(view, state);
    }

    @Override public void O() {
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = dismissed = true;
        if (mDialog != null) mDialog.dismiss();
    }
}
