/*
 * Drives the app by hand from a single Robolectric test. run keeps a stack of live activities. On
 * each turn it first pushes any activity the app asked to start, then pops the top activity if it
 * is finishing. Only when neither happens does it render the top screen, or a dialog that is
 * showing, and read one command. main runs that test through JUnitCore, prints any failure traces,
 * and exits with status 0 whatever the outcome.
 */
package com.quiz.kppujianlesen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as a user would, under Robolectric (its host here): shows the launcher screen,
 * prints the visible texts with their view ids, saves the screen as target/screen.png, and reads
 * "click ID", "back" and "quit" from standard input. Run by exec:java, not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // Failures are only printed; the exit status stays 0.
        JUnitCore.runClasses(Start.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        Deque<Activity> activities = new ArrayDeque<>();
        activities.push(Robolectric.setupActivity(MainActivity.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (!activities.isEmpty()) {
            // getNextStartedActivity removes the intent it returns, so each requested activity is
            // built only once, and it is built with that intent so that its extras arrive.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                // The class is rebuilt from the component name; a name that is not an Activity
                // subclass fails here with ClassCastException.
                activities.push(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get());
                continue;
            }
            // Starts are handled before pops, so an activity that opens another and finishes keeps
            // the new one on top, while the finishing one is popped later when it surfaces. The
            // loop ends once the stack is empty.
            if (activities.peek().isFinishing()) {
                activities.pop();
                continue;
            }
            // getLatestDialog can return a dialog that was dismissed earlier, so isShowing decides
            // whether the dialog or the activity counts as the screen.
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean dialogShown = dialog != null && dialog.isShowing();
            View screen = dialogShown ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
            System.out.println("== " + activities.peek().getTitle() + (dialogShown ? " (dialog)" : ""));
            print(screen);
            // The bitmap takes the decor view's laid-out size; the class-level native graphics
            // mode is what makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The file is overwritten on every turn, so it always shows the latest screen; the
            // target folder must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.print("> ");
            String command = in.readLine();
            // End of input counts as quit, so a piped script ends the session when it runs out.
            if (command == null || command.equals("quit")) {
                break;
            } else if (command.equals("back")) {
                if (dialogShown) {
                    dialog.onBackPressed();
                } else {
                    activities.peek().onBackPressed();
                }
            } else if (command.startsWith("click ")) {
                // substring(6) drops the "click " prefix, and the rest is matched against resource
                // entry names, e.g. "click btnTest".
                View view = find(screen, command.substring(6).trim());
                if (view == null) {
                    System.out.println("no such view");
                } else {
                    view.performClick();
                }
            }
            // Lets posted work such as dismissing a dialog or finishing an activity settle before
            // the next turn inspects the stack.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String idOf(View view) {
        // Views without an id print as "-", so "click -" targets the first shown view that has no
        // id.
        return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
    }

    private static void print(View view) {
        // A hidden view is skipped along with its whole subtree, because no child of a hidden
        // parent counts as shown.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(idOf(view) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String id) {
        // The search is depth-first in pre-order, so the first shown match wins; children of a
        // hidden view are still visited, but they fail isShown too.
        if (view.isShown() && idOf(view).equals(id)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
