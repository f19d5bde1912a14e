/*
 * Holds a titled list of qt items together with display settings: background and text colors,
 * corner radius, width, height and a clickable flag. A null color or a null radius falls back to a
 * default.
 */
package c.c.b.a.g;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

@t30
public final class ot extends uu {
    public static final int k = Color.rgb(12, 174, 206);
    public static int l = Color.rgb(204, 204, 204);
    /**
     * The text-color default starts equal to k. l and m are not final, so reassigning them changes
     * the defaults for objects built afterwards.
     */
    public static int m = k;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final boolean j;
    public final String b;
    public final List<qt> c = new ArrayList();
    /**
     * Holds the same items as c, in the same order, and M1 exposes them as wu.
     */
    public final List<wu> d = new ArrayList();

    public ot(String title, List<qt> list, Integer backgroundColor, Integer textColor, Integer cornerRadius, int width, int height, boolean clickable) {
        int index = 0;
        this.b = title;
        while (true) {
            int current = index;
            if (current < list.size()) {
                qt item = (qt) list.get(current);
                this.c.add(item);
                this.d.add(item);
                index = current + 1;
            } else {
                this.e = backgroundColor != null ? backgroundColor.intValue() : l;
                this.f = textColor != null ? textColor.intValue() : m;
                // A null corner radius becomes 12.
                this.g = cornerRadius != null ? cornerRadius.intValue() : 12;
                this.h = width;
                this.i = height;
                this.j = clickable;
                return;
            }
        }
    }

    @Override
    public final String m1() {
        return this.b;
    }

    @Override
    public final List<wu> M1() {
        return this.d;
    }
}
