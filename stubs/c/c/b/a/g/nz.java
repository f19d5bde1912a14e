// Stand-in for the ad SDK's size parser: "WxH" into out[0], out[1].
package c.c.b.a.g;

class nz {
    static boolean d(String text, int[] out) {
        try {
            String[] p = text.split("x");
            out[0] = Integer.parseInt(p[0]);
            out[1] = Integer.parseInt(p[1]);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
