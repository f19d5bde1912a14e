package app.about;

import android.content.DialogInterface;

/**
 * A shared instance of OnClickListener which does nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

}
