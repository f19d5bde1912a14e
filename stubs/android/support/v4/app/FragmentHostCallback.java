// Stand-in for the support library's fragment host: starts activities for a fragment.
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;

public class FragmentHostCallback {
    public void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        fragment.startActivityForResult(intent, requestCode, options);
    }
}
