// Stand-in for the ad SDK's typed flag: its key and its default value c_4.
package c.c.b.a.g;

class gs<T> {
    final String a;
    final T c_4;

    gs(String key, T def) { a = key; c_4 = def; }
}
