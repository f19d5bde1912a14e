// Stand-in for the support library's back-stack record (a fragment transaction), on android.app.FragmentTransaction.
package a.b.g.a;

import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;

public class b_2 extends q {
    public final FragmentTransaction transaction;

    public b_2(j manager) { transaction = manager.manager().beginTransaction(); }

    /** A single operation: command 3 removes the fragment. */
    public static class a_2 {
        public final int command;
        public final Fragment fragment;
        public a_2(int command, Fragment fragment) { this.command = command; this.fragment = fragment; }
    }

    public void d(a_2 op) { if (op.command == 3) transaction.remove(op.fragment); }
    public void p(int enter, int exit, int popEnter, int popExit) { transaction.setCustomAnimations(enter, exit, popEnter, popExit); }
    public void o(int containerId, Fragment fragment) { transaction.replace(containerId, fragment); }
    @Override public q b(String name) { transaction.addToBackStack(name); return this; }
    public int c() { return transaction.commit(); }
    public int f() { return transaction.commitAllowingStateLoss(); }
}
