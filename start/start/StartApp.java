/*
 * A single Robolectric test that launches one activity the way the app would start and reports
 * what it shows. Native graphics mode makes drawing the decor view give real pixels for the PNG.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (Robolectric): the stand-in server, then the manifest's launcher
 * activity, or the one named by -Dstart.activity. Prints the texts the screen shows and writes
 * target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start());
        Context context = RuntimeEnvironment.getApplication();
        // An empty start.activity picks the launcher activity. A value starting with "." is
        // appended to the package name, so ".MainActivity" becomes the package followed by
        // ".MainActivity". Any other value is used as a full class name.
        String name = System.getProperty("start.activity", "");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String className = name.isEmpty() ? launcher.getComponent().getClassName()
                : name.startsWith(".") ? context.getPackageName() + name : name;
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(className).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(activityClass).setup().visible().get();
        // Idling runs what the activity posted during setup, so the printed texts and the picture
        // show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + className + ":");
        printTexts(root);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    static void printTexts(View view) {
        // An invisible or gone view is skipped along with all its children, and empty texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
