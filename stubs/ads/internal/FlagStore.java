// Stand-in for the ad SDK's flag store: the current flag strings.
package ads.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlagStore {
    public static final List<String> strings = new CopyOnWriteArrayList<>();

    public static List<String> getStrings() {
        return strings;
    }
}
