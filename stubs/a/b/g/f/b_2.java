// Stand-in for the support library's LocaleListCompat: the configured locales.
package a.b.g.f;

import java.util.Locale;

public class b_2 {
    public static class a_5 {
        private static Locale[] locales = {Locale.getDefault()};

        public static void a(Locale[] list) { locales = list; }

        public static Locale get(int index) { return locales[index]; }
    }
}
