/*
 * Runs when the user confirms a restore: it shows the fragment's progress dialog and starts a
 * RestoreTask on the file at the fragment's selectedPosition in fileAdapter.
 */
package app.about;

import android.content.DialogInterface;

public class RestoreConfirmListener implements DialogInterface.OnClickListener {
        public final ArchiveFragment fragment;
        public RestoreConfirmListener(ArchiveFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            fragment.progressDialog.show();

            String selectedFile = (String) fragment.fileAdapter.getItem(fragment.selectedPosition);
            // RestoreTask hides the progress dialog when it is done.
            fragment.new RestoreTask().execute(selectedFile);
        }
    }
