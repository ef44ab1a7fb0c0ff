/*
 * Runs as a single Robolectric test. The system properties point the app at a local StubServer
 * before TcpService is bound and the activity is built. The test then runs the main looper in
 * timed steps and dumps the visible text, the latest dialog and the next started activity before
 * it stops the server.
 */
package com.eltalin.xys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.xys.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program, Robolectric being its host: the stand-in server on 127.0.0.1 with the data
 * folder stubs/data (or -Dxys.data), the app pointed at it, TcpService bound as Android would,
 * then the launcher activity or the one named by -Dxys.start (extras from -Dxys.extras as
 * key=value,key=value; whole numbers are passed as int). It runs the main looper for
 * -Dxys.seconds (3) seconds, prints the texts on screen and, where the machine can draw,
 * saves target/screen.png. Run: mvn -B -ntp -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("xys.data", "stubs/data")));
        server.start(0, 0);
        System.setProperty("xys.server", "http://127.0.0.1:" + server.httpPort());
        System.setProperty("xys.socket.host", "127.0.0.1");
        System.setProperty("xys.socket.port", String.valueOf(server.tcpPort()));
        StubHost.bindTcpService();

        String name = System.getProperty("xys.start");
        // With no -Dxys.start, the package's launcher intent is used; otherwise the class name is
        // taken as given within the package.
        Intent intent = name == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.eltalin.xys")
                : new Intent().setClassName("com.eltalin.xys", name);
        // An empty xys.extras splits into one empty piece, which the contains check skips. Each
        // pair splits at its first '=', so "a=b=c" gives key "a" and value "b=c".
        for (String pair : System.getProperty("xys.extras", "").split(",")) {
            if (pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                // Only digit strings with an optional minus become ints, such as "7" or "-3".
                // "1.5" stays a string, and a number too large for int makes parseInt throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();

        // Integer.getInteger defaults to 3, so the loop lasts about 3 s. Each pass runs every due
        // main-looper task, then sleeps 50 ms so work from other threads can post more.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("xys.seconds", 3);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // Robolectric records an activity the screen asks to start instead of launching it; this
        // reads that record.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== started " + next.getComponent().getClassName());
        }
        screenshot(screen);
        server.stop();
    }

    /**
     * Walks the view tree depth-first and prints each non-empty text. A view that is not VISIBLE
     * is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View view) {
        try {
            // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png");
        } catch (Throwable e) {
            System.out.println("no screenshot here: " + e);
        }
    }
}
