/*
 * Immutable rectangle stored as its four edges, built from an origin, a size and an int id. For
 * example, (10, 20, 30, 40) gives right 40 and bottom 60.
 */
package ads.internal;

@AdsClass
public final class FloatRect {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;
    public final int id;

    public FloatRect(float x, float y, float width, float height, int id) {
        this.left = x;
        this.top = y;
        this.right = x + width;
        this.bottom = y + height;
        this.id = id;
    }
}
