// Stand-in for the ad SDK's loaded adapter: g3() is its score.
package c.c.b.a.g;

interface c00 {
    int g3();
}
