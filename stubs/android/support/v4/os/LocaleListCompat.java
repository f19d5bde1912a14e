// Stand-in for the support library's LocaleListCompat: the configured locales.
package android.support.v4.os;

import java.util.Locale;

public class LocaleListCompat {
    public static class LocaleListCompatBaseImpl {
        private static Locale[] locales = {Locale.getDefault()};

        public static void setLocaleList(Locale[] list) { locales = list; }

        public static Locale get(int index) { return locales[index]; }
    }
}
