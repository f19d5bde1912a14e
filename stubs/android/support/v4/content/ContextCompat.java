// Stand-in for the support library's ContextCompat: permission check, colour and drawable lookups.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int colorId) { return context.getColor(colorId); }

    public static Drawable getDrawable(Context context, int drawableId) { return context.getDrawable(drawableId); }
}
