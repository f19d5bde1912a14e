// Stand-in for the ad service's ad request and its builder.
package c.c.b.a.c;

public class c_2 {
    public static class a_2 {
        public c_2 a() { return new c_2(); }
    }
}
