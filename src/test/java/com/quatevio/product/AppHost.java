package com.quatevio.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: Robolectric as the host runs the app as a user would. It starts the manifest's launcher
 * activity (or the activity named first, with --extra key=value pairs), follows every activity the app
 * starts, and runs the steps given: "type ID TEXT", "click ID", "tap TEXT" (the list row or clickable view
 * showing TEXT), "scroll" (the list on screen swiped up by about its height), "back" (the back key) and
 * "wait MS" (MS pass, on the app's clock too). It takes each activity through its lifecycle as the system
 * would: the one below a new one is paused and stopped, a finished one is paused, stopped and destroyed
 * and the one below resumed. After each step it prints
 * the latest toast, if a new one showed, and the texts the screen shows and, where native graphics is on,
 * saves a PNG in target/screenshots.
 * It starts the stand-in server first and points the app at it. Arguments come from the system
 * property app.args (see ./start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int shots;
    private int toasts;

    public static void main(String[] args) {
        System.setProperty("app.args", String.join("\u0001", args));
        org.junit.runner.Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Before the application is made, which reads the setting too. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("quatevio.server", server.url());
        System.out.println("stand-in server: " + server.url());
    }

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("app.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\u0001");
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
        for (; i < args.length && !stack.isEmpty(); i++) {
            String step = args[i];
            switch (step) {
                case "type": view(args[++i], EditText.class).setText(args[++i]); break;
                case "click": view(args[++i], View.class).performClick(); break;
                case "tap": tap(args[++i]); break;
                case "back":
                    // as a device sends it: the key goes down and up through the window to the activity
                    View decor = stack.peekLast().get().getWindow().getDecorView();
                    decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "scroll": scroll(); pass(500); break;
                case "wait": pass(Long.parseLong(args[++i])); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            show(step);
        }
    }

    /**
     * Lets MS pass: the app's network replies and threads post to the main looper while it waits, and
     * the time passes on the app's clock (SystemClock) too, so that delayed work comes due.
     */
    private void pass(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 100) {
            Thread.sleep(Math.min(left, 100));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 100)));
            if (!stack.isEmpty()) frame();
            settle();
        }
    }

    /**
     * Swipes the biggest list or scroll view on screen (the innermost of equal ones) up by about its height
     * as a finger would, through the window: down near its bottom, a move each frame, held still (so that
     * it does not fling on) and up.
     */
    private void scroll() {
        View root = stack.peekLast().get().getWindow().getDecorView();
        View list = scrollable(root, null);
        if (list == null) throw new IllegalArgumentException("nothing on screen scrolls");
        Rect r = new Rect();
        list.getGlobalVisibleRect(r);
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k <= 12; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = r.top + r.height() * (0.95f - 0.09f * Math.min(k, 10));
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, r.exactCenterX(), y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(k < 10 ? 16 : 250));
            frame();
        }
    }

    /** The biggest view on screen that scrolls vertically, the innermost of equal ones, else best. */
    private static View scrollable(View v, View best) {
        if (!onScreen(v)) return best;
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            Rect r = new Rect(), b = new Rect();
            v.getGlobalVisibleRect(r);
            if (best != null) best.getGlobalVisibleRect(b);
            if (best == null || r.width() * r.height() >= b.width() * b.height()) best = v;
        }
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            best = scrollable(((ViewGroup) v).getChildAt(k), best);
        }
        return best;
    }

    /** Starts the activity over the top one, which is paused before and stopped after; the new one has the focus. */
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peekLast();
        if (below != null) below.pause().windowFocusChanged(false);
        stack.addLast(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
        if (below != null) below.stop();
        settle();
    }

    /**
     * Runs the main looper until no new activity starts and no activity is left finishing: a finished one
     * is destroyed, on top it is paused first and the one below it resumed.
     */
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
            if (next != null && next.getComponent() != null) {
                System.out.println("-> starts " + next.getComponent().getClassName() + " " + next.getExtras());
                start(next);
                continue;
            }
            if (next != null) System.out.println("-> asks the system to " + next.getAction() + " " + next.getExtras());
            // the lowest first, so that only a top one left alone resumes the one below it
            ActivityController<? extends Activity> done = stack.stream().filter(c -> c.get().isFinishing()).findFirst().orElse(null);
            if (done == null) break;
            System.out.println("-> closes " + done.get().getClass().getName());
            boolean top = done == stack.peekLast();
            stack.remove(done);
            if (top) done.pause().windowFocusChanged(false);
            if (top && !stack.isEmpty()) stack.peekLast().restart().resume().windowFocusChanged(true);
            if (top) done.stop();
            done.destroy();
            if (stack.isEmpty()) System.out.println("(the app has closed)");
        }
    }

    /**
     * Taps the view on screen that shows TEXT (the first one showing exactly TEXT, else containing it) as
     * a finger would: the nearest clickable view around it is clicked, in a list its row is the item clicked.
     */
    private void tap(String text) {
        View screen = stack.peekLast().get().getWindow().getDecorView();
        View found = find(screen, text, true);
        if (found == null) found = find(screen, text, false);
        if (found == null) throw new IllegalArgumentException("nothing on screen shows " + text);
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            Object parent = v.getParent();
            if (v.isClickable() || parent instanceof RecyclerView) {
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new IllegalArgumentException("nothing clickable shows " + text);
    }

    private static View find(View v, String text, boolean exact) {
        if (!onScreen(v)) return null;
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return v;
        }
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View found = find(((ViewGroup) v).getChildAt(k), text, exact);
            if (found != null) return found;
        }
        return null;
    }

    private <T extends View> T view(String idName, Class<T> type) {
        Activity top = stack.peekLast().get();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View v = top.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on " + top);
        return type.cast(v);
    }

    private void show(String step) throws Exception {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   (toast after " + step + ") " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) return;
        Activity top = stack.peekLast().get();
        System.out.println("== after " + step + ": " + top.getClass().getName());
        Bitmap bitmap = frame();
        StringBuilder texts = new StringBuilder();
        collect(top.getWindow().getDecorView(), texts);
        System.out.print(texts);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && bitmap != null) {
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File png = new File(dir, (++shots) + "-" + top.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screenshot " + png + ")");
        }
    }

    /** Draws the top screen as a frame: what scrolls as it draws (a drawer, a pager) moves on. */
    private Bitmap frame() {
        View root = stack.peekLast().get().getWindow().getDecorView();
        if (root.getWidth() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shown and not scrolled, clipped or paged out of sight. */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View v, StringBuilder out) {
        if (v.isShown() && v instanceof WebView && ((WebView) v).getUrl() != null) {
            out.append("   [web view] ").append(((WebView) v).getUrl()).append('\n');
        }
        if (!onScreen(v)) return;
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
