/*
 * Robolectric tests of the test flow on the bundled database. start builds Test with the extras a
 * menu sends; each test clicks options and navigation, then reads the next started intent to check
 * the score handed on. result builds TestResult directly from chosen extras and returns one view's
 * text, so pass and fail can be checked without running a test.
 */
package com.quiz.kppujianlesen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The test screen (Test) and its result screen (TestResult), on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    // started with the extras that TestChoice sends
    private static com.quiz.kppujianlesen.Test start(String paper, int totalQuestions) {
        // A required count of 0 matches what the menus send, and assertResult expects it to be
        // passed on unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.quiz.kppujianlesen.Test.class)
                .putExtra("paper", paper).putExtra("title", "Ujian").putExtra("totalQuestions", totalQuestions)
                .putExtra("correctAnswersRequired", 0);
        return Robolectric.buildActivity(com.quiz.kppujianlesen.Test.class, intent).setup().get();
    }

    private static TextView view(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Consumes the recorded start, so a second call returns null unless something new was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The -1 defaults make a missing extra fail the comparison instead of reading as 0.
     */
    private static void assertResult(Intent result, int correctAnswers, int totalQuestions) {
        assertEquals(TestResult.class.getName(), result.getComponent().getClassName());
        assertEquals(correctAnswers, result.getIntExtra("correctAnswers", -1));
        assertEquals(totalQuestions, result.getIntExtra("totalQuestions", -1));
        assertEquals(0, result.getIntExtra("correctAnswersRequired", -1));
    }

    @Test
    public void picksAreMarkedAndCountedAndFinishSendsTheScoreSoFar() {
        com.quiz.kppujianlesen.Test test = start("color_1", 13);
        assertEquals("Soalan: 1 dari 13", view(test, R.id.textQuestionNo).getText().toString());

        // row 1: the right answer is a
        view(test, R.id.textOption1).performClick();
        // A right pick turns green, leaves the other options white, and disables all three so the
        // answer cannot change.
        assertEquals(Color.GREEN, view(test, R.id.textOption1).getCurrentTextColor());
        assertEquals(Color.WHITE, view(test, R.id.textOption2).getCurrentTextColor());
        assertFalse(view(test, R.id.textOption1).isEnabled() || view(test, R.id.textOption2).isEnabled()
                || view(test, R.id.textOption3).isEnabled());

        // row 2: the right answer is b; c is picked
        test.findViewById(R.id.btnNext).performClick();
        assertEquals("Soalan: 2 dari 13", view(test, R.id.textQuestionNo).getText().toString());
        // Next re-enables the options and resets their colours for the new question.
        assertTrue(view(test, R.id.textOption3).isEnabled());
        assertEquals(Color.WHITE, view(test, R.id.textOption1).getCurrentTextColor());
        view(test, R.id.textOption3).performClick();
        // A wrong pick turns red, and the right option is marked green beside it.
        assertEquals(Color.RED, view(test, R.id.textOption3).getCurrentTextColor());
        assertEquals(Color.GREEN, view(test, R.id.textOption2).getCurrentTextColor());

        test.findViewById(R.id.btnFinishTest).performClick();
        // Finishing part way reports the score so far against the full count: 1 of 13, not 1 of 2.
        assertResult(nextStarted(), 1, 13);
    }

    @Test
    public void nextOnTheLastQuestionOpensTheResult() {
        com.quiz.kppujianlesen.Test test = start("color_2", 13);
        // Only question 1 is answered; a final score of 1 shows that this pick was right and that
        // unanswered questions add nothing.
        view(test, R.id.textOption2).performClick();
        // Twelve clicks move from question 1 to question 13.
        for (int i = 1; i < 13; i++) {
            test.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("Soalan: 13 dari 13", view(test, R.id.textQuestionNo).getText().toString());
        // Nothing is started before the last next; the click made on question 13 is the one that
        // opens the result.
        assertNull(nextStarted());
        test.findViewById(R.id.btnNext).performClick();
        assertResult(nextStarted(), 1, 13);
    }

    @Test
    public void aTwoOptionQuestionHidesTheThirdOptionUntilTheNext() {
        com.quiz.kppujianlesen.Test test = start("part_c_1", 34);
        // The first row of part_c_1 has only two options, so the third is GONE, and next shows it
        // again for the following question.
        assertEquals(View.GONE, test.findViewById(R.id.textOption3).getVisibility());
        test.findViewById(R.id.btnNext).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.textOption3).getVisibility());
    }

    @Test
    public void leavingAsksFirst() {
        com.quiz.kppujianlesen.Test test = start("part_a_1", 50);
        // Back does not leave directly; it opens a confirmation dialog.
        test.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Keluar Ujian", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button closes the dialog and keeps the test running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(test.isFinishing());

        // the up arrow asks too
        shadowOf(test).clickMenuItem(android.R.id.home);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ya", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(test.isFinishing());
    }

    @Test
    public void resultShowsTheScoreAgainstTheRequiredCount() {
        // The pass check is inclusive: 30 of 30 required passes and 29 fails, while the score line
        // shows the raw count.
        assertEquals("Lulus (perlu 30)", result(30, 50, 30, R.id.textResult));
        assertEquals("Gagal (perlu 30)", result(29, 50, 30, R.id.textResult));
        assertEquals("Jawapan Betul: 29 dari 50", result(29, 50, 30, R.id.textScore));
    }

    /**
     * Builds a fresh TestResult for each call and returns the text of the one view asked for.
     */
    private static String result(int correctAnswers, int totalQuestions, int correctAnswersRequired, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResult.class)
                .putExtra("correctAnswers", correctAnswers).putExtra("totalQuestions", totalQuestions)
                .putExtra("correctAnswersRequired", correctAnswersRequired);
        return view(Robolectric.buildActivity(TestResult.class, intent).setup().get(), id).getText().toString();
    }
}
