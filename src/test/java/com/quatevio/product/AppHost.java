package com.quatevio.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: Robolectric as the host runs the app as a user would. It starts the manifest's launcher
 * activity (or the activity named first, with --extra key=value pairs), follows every activity the app
 * starts, and runs the steps given: "type ID TEXT", "click ID", "back", "wait MS". After each step it
 * prints the texts the screen shows and, where native graphics is on, saves a PNG in target/screenshots.
 * It starts the stand-in server first and points the app at it. Arguments come from the system
 * property app.args (see ./start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppHost {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int shots;

    public static void main(String[] args) {
        System.setProperty("app.args", String.join("\u0001", args));
        org.junit.runner.Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("app.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\u0001");
        StandInServer server = StandInServer.start(0);
        System.setProperty("quatevio.server", server.url());
        System.out.println("stand-in server: " + server.url());
        // media files are not decoded here: every sound the app plays lasts 30 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Application app = RuntimeEnvironment.getApplication();
        int i = 0;
        Intent intent;
        if (args.length > 0 && args[0].contains(".")) {
            String name = args[i++];
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity");
            intent.setClassName(app, found.get(0).activityInfo.name);
        }
        for (; i + 1 < args.length && args[i].equals("--extra"); i += 2) {
            String[] kv = args[i + 1].split("=", 2);
            intent.putExtra(kv[0], kv[1]);
        }
        start(intent);
        show("start");
        for (; i < args.length; i++) {
            String step = args[i];
            switch (step) {
                case "type": view(args[++i], EditText.class).setText(args[++i]); break;
                case "click": view(args[++i], View.class).performClick(); break;
                case "back": stack.peek().onBackPressed(); break;
                case "wait":
                    // the app's network replies and threads post to the main looper while it waits
                    for (long end = System.currentTimeMillis() + Long.parseLong(args[++i]); System.currentTimeMillis() < end; ) {
                        Thread.sleep(100);
                        settle();
                    }
                    break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            show(step);
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup().get());
        settle();
    }

    /** Runs the main looper until no new activity starts, and drops the finished ones. */
    private void settle() throws ClassNotFoundException {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // the services the app starts run as the system would run them
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                String name = service.getComponent().getClassName();
                System.out.println("-> starts service " + name);
                ServiceController<? extends Service> running = services.get(name);
                if (running == null) {
                    services.put(name, running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
                }
                running.withIntent(service).startCommand(0, 1);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            stack.removeIf(Activity::isFinishing);
            if (next == null || next.getComponent() == null) break;
            System.out.println("-> starts " + next.getComponent().getClassName() + " " + next.getExtras());
            start(next);
        }
        if (stack.isEmpty()) System.out.println("(the app has closed)");
    }

    private <T extends View> T view(String idName, Class<T> type) {
        Activity top = stack.peek();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View v = top.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on " + top);
        return type.cast(v);
    }

    private void show(String step) throws Exception {
        Activity top = stack.peek();
        if (top == null) return;
        System.out.println("== after " + step + ": " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File png = new File(dir, (++shots) + "-" + top.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screenshot " + png + ")");
        }
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try {
                if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
            } catch (android.content.res.Resources.NotFoundException generatedId) {
                // a view id made at run time has no name
            }
            out.append("   [").append(id).append("] ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) collect(g.getChildAt(k), out);
        }
    }
}
