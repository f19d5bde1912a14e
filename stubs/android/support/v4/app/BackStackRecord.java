// Stand-in for the support library's back-stack record (a fragment transaction), on android.app.FragmentTransaction.
package android.support.v4.app;

public class BackStackRecord extends FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public BackStackRecord(FragmentManagerImpl manager) { transaction = manager.manager().beginTransaction(); }

    /** A single operation: command 3 removes the fragment. */
    public static class Op {
        public final int command;
        public final Fragment fragment;
        public Op(int command, Fragment fragment) { this.command = command; this.fragment = fragment; }
    }

    /**
     * Only command 3 (remove) reaches the transaction here, and every other command is dropped.
     * The support library's record keeps every operation.
     */
    public void addOp(Op op) { if (op.command == 3) transaction.remove(op.fragment); }
    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) { transaction.setCustomAnimations(enter, exit, popEnter, popExit); }
    public void replace(int containerId, Fragment fragment) { transaction.replace(containerId, fragment); }
    @Override public FragmentTransaction addToBackStack(String name) { transaction.addToBackStack(name); return this; }
    public int commit() { return transaction.commit(); }
    public int commitAllowingStateLoss() { return transaction.commitAllowingStateLoss(); }
}
