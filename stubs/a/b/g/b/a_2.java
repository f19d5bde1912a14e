// Stand-in for the support library's ContextCompat: permission check, colour and drawable lookups.
package a.b.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int colorId) { return context.getColor(colorId); }

    public static Drawable c(Context context, int drawableId) { return context.getDrawable(drawableId); }
}
