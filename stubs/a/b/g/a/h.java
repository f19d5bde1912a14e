// Stand-in for the support library's fragment host: starts activities for a fragment.
package a.b.g.a;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class h {
    public void d(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        fragment.startActivityForResult(intent, requestCode, options);
    }
}
