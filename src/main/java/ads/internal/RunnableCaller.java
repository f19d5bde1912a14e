/*
 * Runnable that calls handle on its delegate each time it runs, always passing the fixed argument
 * 3.
 */
package ads.internal;

public final class RunnableCaller implements Runnable {
    public Delegate delegate;

    public RunnableCaller(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        delegate.handle(3);
    }
}
