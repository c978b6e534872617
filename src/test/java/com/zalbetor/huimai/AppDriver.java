package com.zalbetor.huimai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetor.huimai.act.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Drives the app as a phone would: starts each activity the app asks for, hands results back, sends huimai
 * links to the singleTask MainActivity and keeps the intents meant for other apps.
 */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    public final List<Intent> external = new ArrayList<>();

    public static AppDriver launch(String link) {
        BackendServer.start(8765);
        // Requests run when the app makes them, so no test races the backend; answers still come on the main thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        offline(false);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        }
        AppDriver driver = new AppDriver();
        driver.start(intent.setClassName("com.zalbetor.huimai", MainActivity.class.getName()), null);
        driver.settle(3000);
        return driver;
    }

    /** While off, every request fails at once, as it does on a phone without a network. */
    public static void offline(boolean off) {
        Observable.OnSubscribe<Object> fail = subscriber -> subscriber.onError(new IOException("offline"));
        RxJavaHooks.setOnObservableStart(off ? (observable, onSubscribe) -> fail : null);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, ShadowActivity.IntentForResult request) {
        try {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requests.add(request);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        return (T) top();
    }

    /** Runs the main thread for about this many milliseconds of app time, following each start and finish. */
    public void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            step();
        }
    }

    private void step() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ShadowActivity.IntentForResult next = shadowOf(stack.get(i).get()).getNextStartedActivityForResult();
            if (next == null) {
                continue;
            }
            Intent intent = next.intent;
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.zalbetor.huimai")) {
                start(intent, next.requestCode >= 0 ? next : null);
            } else if (intent.getData() != null && "huimai".equals(intent.getData().getScheme())) {
                while (stack.size() > 1) {
                    finishTop();
                }
                stack.get(0).newIntent(intent).resume();
            } else {
                external.add(intent);
            }
            return;
        }
        for (int i = stack.size() - 1; i > 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(i);
                ShadowActivity.IntentForResult request = requests.remove(i);
                done.pause().stop().destroy();
                if (i == stack.size()) {
                    if (request != null) {
                        shadowOf(top()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(),
                                shadowOf(done.get()).getResultIntent());
                    }
                    stack.get(i - 1).resume();
                }
                return;
            }
        }
    }

    private void finishTop() {
        top().finish();
        stack.remove(stack.size() - 1).pause().stop().destroy();
        requests.remove(requests.size() - 1);
    }

    /** Presses back on the top activity and follows what it does. */
    public void back() {
        top().onBackPressed();
        settle(300);
    }

    public void click(View view) {
        view.performClick();
        settle(500);
    }

    public void click(int id) {
        click(top().findViewById(id));
    }

    public String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Logs in on the login screen on top, as a user would, with the code the backend sent. */
    public void logIn(String phone) {
        ((EditText) top().findViewById(R.id.login_number)).setText(phone);
        click(R.id.gain_auth_code);
        ((EditText) top().findViewById(R.id.login_auth_code)).setText(BackendServer.smsCode(phone));
        click(R.id.login);
        settle(1000);
    }

    /** A finger drags across the view from one point to another and lets go. */
    public void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The view of a list's row, scrolled into sight. */
    public View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its end as a finger would, so that it may load its next page. */
    public void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(2000);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts shown in a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public String screenTexts() {
        String texts = texts(top().getWindow().getDecorView());
        Dialog dialog = dialog();
        return dialog == null ? texts : texts + "[dialog]\n" + texts(dialog.getWindow().getDecorView());
    }

    public void picture(String path) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the image cross-fades; the second shows them done.
        root.draw(new Canvas(bitmap));
        settle(1000);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
