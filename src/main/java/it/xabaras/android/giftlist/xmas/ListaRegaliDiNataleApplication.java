/*
 * Keeps process-wide state in statics: the application context and a Config holding the premium
 * and ads flags.
 */
package it.xabaras.android.giftlist.xmas;

import android.app.Application;
import android.content.Context;

public class ListaRegaliDiNataleApplication extends Application {

    /** The application context. */
    public static Context c;
    public static Config config = new Config();

    public static class Config {
        public boolean premium;
        public boolean adsDisabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c = getApplicationContext();
        // Replaces Config, so any flags set before onCreate runs are lost.
        config = new Config();
    }
}
