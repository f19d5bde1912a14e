/*
 * Adds each ad passed to g0, wrapped in a px, to the owner's collection a.
 */
package c.c.b.a.g;

public final class ox extends kt {
    public dx b;

    public ox(dx owner) {
        this.b = owner;
    }

    @Override
    public final void g0(gt ad) {
        this.b.a.add(new px(ad));
    }
}
