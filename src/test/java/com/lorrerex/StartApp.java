/*
 * Drives the app from its launcher activity through at most three screens. Each pass builds the
 * activity named by the current intent, runs its lifecycle to resumed, lets pending HTTP answers
 * and posted work run, then reports from the dialog window if a dialog is showing and from the
 * activity's window otherwise. The next intent is whatever activity that screen started, so the
 * walk ends early on a screen that starts nothing. collectTexts prints the texts depth first and
 * draw writes the same view to a file.
 */
package com.lorrerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests): Robolectric plays the host. It starts the
 * server stand-in and points the app at it, starts the manifest's application, then its launcher
 * activity as Android would, follows the screens that it opens, and shows what each screen shows:
 * its visible texts, and a PNG in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getNextStartedActivity returns null when the last screen started nothing, which ends the
        // loop before the three-screen limit.
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity, so a wrong launcher entry fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestSupport.settle();
            // The latest dialog may be one shown by an earlier screen, so it is used only while it
            // is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("== " + type.getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog)"));
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.print(texts);
            System.out.println("PNG: " + draw(root, "target/start-" + screen + "-" + type.getSimpleName() + ".png"));
            // Taking the intent removes it from the recorded queue, so each started activity is
            // visited once.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree, since its children cannot show
     * either; empty texts are left out, and each text is indented two spaces on its own line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String draw(View root, String path) throws Exception {
        // A root never laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height, so nothing is drawn.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return "(nothing laid out)";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target directory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
