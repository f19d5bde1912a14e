// Stand-in for the ad SDK's app-wide state: context j and info k.
package c.c.b.a.g;

import android.content.Context;

public class l3 {
    Context j;
    i7 k;
}
