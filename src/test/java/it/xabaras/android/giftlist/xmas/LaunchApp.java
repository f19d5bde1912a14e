/*
 * Launches the app's main screen through the shared test base, prints the texts it reports, then
 * draws the window's decor view into an ARGB bitmap and writes it out as a PNG.
 */
package it.xabaras.android.giftlist.xmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start: MainActivity under Robolectric. Prints the screen's texts and writes target/launch.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        launch();
        System.out.println("Screen: " + screen());
        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a size, since createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and the target folder must
        // already exist or the stream constructor throws.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
