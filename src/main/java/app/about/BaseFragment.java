/*
 * Fragment base that by default reports it needs no authentication.
 */
package app.about;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public boolean requiresAuthentication() {
        return false;
    }

}
