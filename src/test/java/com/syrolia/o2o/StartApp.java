/*
 * Drives the app one activity at a time: start() builds each activity from the intent the previous
 * one fired. settle() runs the main looper until a new intent appears, a quiet spell passes or the
 * hard limit is reached, and show() renders and logs each screen. Dialogs are pictured and
 * declined inside settle. The shot counter and the seen list persist across activities, so
 * numbering and dialog tracking run through the whole session.
 */
package com.syrolia.o2o;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * The start command (README): runs the shop server replacement and the app from its launcher activity, with the
 * app's own manifest and Application, follows each activity the app starts until it settles, and for each screen
 * prints its visible texts and writes target/screens/NN-Name.png. An update offer is declined as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * A screen counts as settled after 3 s with no new dialog; 30 s caps the wait even if dialogs
     * keep appearing.
     */
    private static final long QUIET_MS = 3000, MAX_MS = 30000;
    /**
     * Dialogs already pictured; ShadowDialog keeps returning dialogs it has shown, so without this
     * list each one would be captured and cancelled again.
     */
    private final List<Dialog> seen = new ArrayList<>();
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        // The same port as the TestSupport server, which its comment ties to res/raw/config.
        ShopServer server = new ShopServer(18080);
        server.start();
        try {
            dir.mkdirs();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Ends when settle returns null, meaning the last activity started nothing new within
            // the limits.
            while (intent != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() takes the activity through create, start and resume, and makes it
                // visible.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                intent = settle(activity);
                // Pictured after settling, so whatever loaded during that time shows; any dialogs
                // were already pictured separately.
                show(activity, null);
            }
        } finally {
            server.stop();
        }
    }

    /** Idles the main looper until the activity starts another (returned) or stays quiet; declines an update offer. */
    private Intent settle(Activity activity) throws Exception {
        long start = System.currentTimeMillis(), last = start;
        // last moves only when a new dialog appears, so each dialog restarts the quiet period.
        while (System.currentTimeMillis() - last < QUIET_MS && System.currentTimeMillis() - start < MAX_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null)
                return next;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing() || seen.contains(dialog))
                    continue;
                seen.add(dialog);
                last = System.currentTimeMillis();
                show(activity, dialog);
                // An AlertDialog is declined with its negative button, and any other dialog
                // through a view with id btn_cancel if its layout has one.
                View cancel = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                        : dialog.findViewById(R.id.btn_cancel);
                if (cancel != null) {
                    System.out.println("  -> declined: " + ((TextView) cancel).getText());
                    cancel.performClick();
                }
            }
            // Gives background threads, such as network responses, time to post to the main looper
            // between idles.
            Thread.sleep(50);
        }
        return null;
    }

    private void show(Activity activity, Dialog dialog) throws Exception {
        String name = String.format("%02d-%s%s", ++shot, activity.getClass().getSimpleName(), dialog == null ? "" : "-dialog");
        System.out.println("== screen " + name);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The activity decor is measured exactly to the 480x800 canvas on white, while the dialog
        // window is measured at most that size and centred over the dimmed activity.
        draw(decor, canvas, 480, 800, false);
        texts(decor);
        if (dialog != null) {
            System.out.println("  -- dialog");
            View window = dialog.getWindow().getDecorView();
            // Semi-transparent black over the finished activity picture dims it like a dialog
            // backdrop.
            canvas.drawColor(0x99000000);
            draw(window, canvas, 480, 800, true);
            texts(window);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View view, Canvas canvas, int width, int height, boolean wrap) {
        int mode = wrap ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int save = canvas.save();
        canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
        if (!wrap)
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static void texts(View view) {
        // Hidden or invisible views are skipped together with all their children, so only what a
        // user could see is listed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets instead.
            if (text.getText().length() > 0)
                System.out.println("  " + text.getText());
            else if (text.getHint() != null)
                System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
    }
}
