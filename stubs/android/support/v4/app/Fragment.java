// Stand-in for the support library's Fragment, as the app calls it, built on android.app.Fragment.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's Fragment, which stands apart from android.app.Fragment, this one extends
 * it, so the platform's fragment manager runs its lifecycle and hands each callback below on to
 * the subclass's methods.
 */
public class Fragment extends android.app.Fragment {

    /** Set by overrides in place of calling super. */
    public boolean F;
    /** Retain the instance across activity re-creation. */
    public boolean C;
    /** The fragment's view. */
    public View H;
    public FragmentManagerImpl r;
    public FragmentHostCallback s;

    public void C(Bundle savedInstanceState) {}
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void Q(View view, Bundle savedInstanceState) {}
    public void O() {}
    public void M() {}
    /** Leaving for good: pairs with M, so a fragment on the back stack still hears its broadcasts. */
    public void F() {}
    public void D(Menu menu, MenuInflater inflater) {}
    public boolean K(MenuItem item) { return false; }
    public void L(int requestCode, String[] permissions, int[] grantResults) {}
    public void A(int requestCode, int resultCode, Intent data) {}

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        r = c().fragments;
        s = new FragmentHostCallback();
    }
    @Override public void onDetach() { super.onDetach(); r = null; s = null; }
    @Override public void onCreate(Bundle state) { super.onCreate(state); C(state); setRetainInstance(C); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return E(inflater, container, state); }
    @Override public void onViewCreated(View view, Bundle state) { H = view; Q(view, state); }
    @Override public void onStart() { super.onStart(); O(); }
    @Override public void onResume() { super.onResume(); M(); }
    @Override public void onDestroy() { super.onDestroy(); F(); }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { D(menu, inflater); }
    @Override public boolean onOptionsItemSelected(MenuItem item) { return K(item); }
    @Override public void onRequestPermissionsResult(int code, String[] permissions, int[] results) { L(code, permissions, results); }
    @Override public void onActivityResult(int code, int result, Intent data) { A(code, result, data); }

    public void X(String[] permissions, int requestCode) { requestPermissions(permissions, requestCode); }
    public FragmentActivity c() { return (FragmentActivity) getActivity(); }
    public FragmentActivity Y() {
        if (getActivity() == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return c();
    }
    public Context Z() {
        if (getContext() == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return getContext();
    }
    public void e0(boolean hasMenu) { setHasOptionsMenu(hasMenu); }
    public void j0(Intent intent) { startActivity(intent); }
    public Resources o() { return getResources(); }
    public String t(int id) { return getString(id); }
    public String u(int id, Object... args) { return getString(id, args); }
}
