/*
 * Shows each archive file name as one plain text row, using the platform's simple list item
 * layout.
 */
package app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * List rows of archive file names.
 */
public class FileListAdapter extends ArrayAdapter<String> {

    public FileListAdapter(Context context, ArrayList<String> files) {
        super(context, android.R.layout.simple_list_item_1, files);
    }
}
