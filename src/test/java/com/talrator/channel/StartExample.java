/*
 * Resolves the launcher activity through the package manager and builds it by reflection, so it
 * follows whatever the manifest declares. After one main-looper idle it walks the decor view tree
 * and prints the visible, non-empty texts, then renders the decor view into an ARGB_8888 bitmap.
 * NATIVE graphics mode is what lets draw produce real pixels, and the qualifiers fix a 360 by 640
 * dp screen at xhdpi.
 */
package com.talrator.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevik.common.net.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): plays the host's part. Starts the backend stand-in and points the
 * proxy at it (BackendRule), launches the app from its launcher, prints the texts on the first
 * screen and writes target/start.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // activityInfo.name is a fully qualified class name, so Class.forName loads it directly;
        // the cast to an Activity class is why the method suppresses unchecked warnings.
        String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // The condition is already true, so this only idles the main looper once, letting posted
        // work run before the screen is read.
        backend.await(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("launcher: " + launcher);
        print(root);
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width or
        // height, so this relies on setup having laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is absent.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their non-empty text is printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
