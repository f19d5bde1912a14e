// Stand-in for the ad SDK's mediation network: its name b and adapter names c_4.
package c.c.b.a.g;

import java.util.List;

class ez {
    String b;
    List<String> c_4;
}
