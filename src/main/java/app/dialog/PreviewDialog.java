/*
 * Full-screen dialog that renders a read-only HTML preview of an archive file in a WebView. The
 * constructor builds the toolbar with a back arrow that dismisses the dialog, and it sets up the
 * WebView. PreviewLoader reads the archive's JSON on a background thread, turns each person and
 * gift into HTML, and injects that into an asset template; onPostExecute then loads the result
 * into the shared webView field. show() retitles the toolbar from archiveName, so that field must
 * be set before show is called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import it.xabaras.android.giftlist.birthday.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormatSymbols;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreviewDialog extends Dialog {

    public String archiveName;
    public WebView webView;
    public Toolbar toolbar;

    @Override
    public void show() {
        super.show();
        // title is "<date> <time>" taken from the archive file name
        String[] parts = archiveName.replaceAll("archive_", "").split("_");
        toolbar.setTitle(parts[0] + " " + parts[1].replace("-", ":").replaceAll(".xar", ""));
    }

    public PreviewDialog(Context context) {
        // Using the app theme rather than a dialog theme makes the dialog fill the screen.
        super(context, R.style.Theme_RegaliDiNatale);
        setContentView(R.layout.import_preview);

        toolbar = (Toolbar)findViewById(R.id.actionBar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                }
                catch(Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
            }
        });

        WebView webView = (WebView)findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The page is only displayed: JavaScript, zoom, and saving of passwords and form data are
        // all turned off.
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        // The view is found into a local variable, so this assignment is what PreviewLoader's
        // onPostExecute later reads through the field.
        this.webView = webView;
    }

    /**
     * Run it with execute(fileName); only params[0] is used. Because it is an inner class it reads
     * getContext() and webView from the enclosing dialog.
     */
    public class PreviewLoader extends AsyncTask {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] fileNames = (String[]) params;
            String html = "";
            try {
                String fileName = fileNames[0];
                if (fileName != null) {
                    // Archives are read from a folder in external storage named after the app,
                    // with spaces removed. If that folder does not exist, or the name is null, the
                    // empty string is returned.
                    File baseFilePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getContext().getString(R.string.app_name).replaceAll(" ", ""));
                    if (baseFilePath.exists()) {
                        InputStream fis = getContext().getAssets().open("html/preview.html");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                        StringBuilder fileContent = new StringBuilder();
                        String line;
                        // readLine drops line breaks, so the template is joined into one line;
                        // that is harmless for HTML.
                        while ((line = reader.readLine()) != null) {
                            fileContent.append(line);
                        }
                        reader.close();
                        String template = fileContent.toString();

                        String data = c.c.b.a.a_2.readFile(new File(baseFilePath.getPath(), fileName));

                        // The archive must be a JSON array of people. Each person needs nome,
                        // comprati, regali and a fragment_gifts array, and each gift needs regalo,
                        // prezzo, comprato and note. A missing key throws and lands in the catch
                        // below.
                        JSONArray peopleArray = new JSONArray(data);
                        StringBuilder dataHtml = new StringBuilder();
                        for (int i = 0; i < peopleArray.length(); i++) {
                            JSONObject person = peopleArray.getJSONObject(i);
                            dataHtml.append("\n<p>");
                            // The heading shows bought over total, for example "Anna(2/5)" when
                            // comprati is 2 and regali is 5.
                            dataHtml.append("\n<h1>" + person.getString("nome") + "(" + person.getInt("comprati") + "/" + person.getInt("regali") + ")" + "</h1>");
                            dataHtml.append("\n<ul>");
                            JSONArray giftsArray = person.getJSONArray("fragment_gifts");
                            for (int j = 0; j < giftsArray.length(); j++) {
                                dataHtml.append("\n<li>");
                                JSONObject gift = giftsArray.getJSONObject(j);
                                dataHtml.append(gift.getString("regalo"));

                                dataHtml.append(" (");
                                dataHtml.append(getContext().getString(R.string.cost));
                                dataHtml.append(" ");
                                dataHtml.append(gift.getString("prezzo"));
                                // A non-empty price is followed by the currency symbol of the
                                // device locale, for example "12" becomes "12€" in a euro locale.
                                // An empty price shows "-" instead.
                                dataHtml.append(gift.getString("prezzo").equals("")?"-":DecimalFormatSymbols.getInstance(getContext().getResources().getConfiguration().locale).getCurrencySymbol());
                                dataHtml.append(" ");
                                dataHtml.append(getContext().getString(R.string.lblComprato));
                                dataHtml.append(": ");
                                dataHtml.append(gift.getBoolean("comprato") ? getContext().getString(R.string.yes) : getContext().getString(R.string.no));
                                dataHtml.append(gift.getString("note").equals("") ? "" : " [" + gift.getString("note") + "]");

                                dataHtml.append(")");

                                dataHtml.append("\n</li>");
                            }
                            dataHtml.append("\n</ul>");
                            dataHtml.append("\n</p>");
                        }

                        // Every "#data#" marker in the template is replaced by the generated list.
                        return template.replace("#data#", dataHtml.toString());
                    }
                }
            } catch (Exception ex) {
                // on any error the preview stays empty
            }
            return html;
        }

        @Override
        public void onPostExecute(Object result) {
            // The base URL points into the APK's html asset folder, so relative links in the
            // template resolve against the bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/html/", (String)result, "text/html", "UTF-8", null);
        }
    }

}
