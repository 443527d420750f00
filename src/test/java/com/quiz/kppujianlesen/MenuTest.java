/*
 * Robolectric tests of the menus. The launcher's two buttons must start the two menu activities.
 * Each flashcard entry, paired with the test entry at the same index, must start Flashcard and
 * Test with the same table name, a question count equal to that table's row count, and a required
 * count of 0.
 */
package com.quiz.kppujianlesen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.quiz.kppujianlesen.database.ExternalDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Clicks the view and returns the intent it started, or null if there was none; each call
     * consumes one recorded start, so clicks are checked one at a time.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensBothMenus() {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        assertEquals(FlashCardChoice.class.getName(), click(launcher, R.id.btnFlashcards).getComponent().getClassName());
        assertEquals(TestChoice.class.getName(), click(launcher, R.id.btnTest).getComponent().getClassName());
    }

    // Flashcard and Test walk _id from 1 to the count, so each count must be its table's size
    @Test
    public void everyEntryOpensItsSetWithTableTitleAndCount() throws Exception {
        // The two arrays are parallel: index i must name the same paper in both, which the loop
        // checks. The loop indexes testEntries with the flashcard array's length, so both arrays
        // must be the same size.
        int[] flashcardEntries = {R.id.btnColorFlashcards1, R.id.btnColorFlashcards2, R.id.btnPartAFlashcards1,
                R.id.btnPartAFlashcards2, R.id.btnPartBFlashcards1, R.id.btnPartBFlashcards2, R.id.btnPartBFlashcards3,
                R.id.btnPartBFlashcards4, R.id.btnPartBFlashcards5, R.id.btnPartCFlashcards1, R.id.btnPartCFlashcards2};
        int[] testEntries = {R.id.btnColorTest1, R.id.btnColorTest2, R.id.btnPartATest1, R.id.btnPartATest2,
                R.id.btnPartBTest1, R.id.btnPartBTest2, R.id.btnPartBTest3, R.id.btnPartBTest4, R.id.btnPartBTest5,
                R.id.btnPartCTest1, R.id.btnPartCTest2};
        FlashCardChoice flashcards = Robolectric.setupActivity(FlashCardChoice.class);
        TestChoice tests = Robolectric.setupActivity(TestChoice.class);
        // The helper only needs a Context. createDataBase has to run before openDataBase because
        // the copy may not exist yet, and openDataBase opens it read-only.
        ExternalDatabaseHelper helper = new ExternalDatabaseHelper(flashcards);
        helper.createDataBase();
        SQLiteDatabase database = helper.openDataBase();
        for (int i = 0; i < flashcardEntries.length; i++) {
            Intent flashcard = click(flashcards, flashcardEntries[i]);
            Intent test = click(tests, testEntries[i]);
            assertEquals(Flashcard.class.getName(), flashcard.getComponent().getClassName());
            assertEquals(com.quiz.kppujianlesen.Test.class.getName(), test.getComponent().getClassName());
            // The paper extra is used directly as a table name, and queryNumEntries counts that
            // table's rows.
            long rows = DatabaseUtils.queryNumEntries(database, flashcard.getStringExtra("paper"));
            assertEquals(flashcard.getStringExtra("paper"), test.getStringExtra("paper"));
            assertEquals(rows, flashcard.getIntExtra("totalQuestions", 0));
            assertEquals(rows, test.getIntExtra("totalQuestions", 0));
            assertEquals(0, test.getIntExtra("correctAnswersRequired", -1));
            // Index 7 is the fourth part B pair; it pins the exact extras, including that the two
            // menus send different titles for the same table.
            if (i == 7) {
                assertEquals("part_b_4", flashcard.getStringExtra("paper"));
                assertEquals("Bahagian B Ujian 4", flashcard.getStringExtra("title"));
                assertEquals("Bahagian B Uji 4", test.getStringExtra("title"));
            }
        }
        helper.close();

        // the up arrow goes back
        shadowOf(flashcards).clickMenuItem(android.R.id.home);
        // Runs pending main-thread work so that the up arrow's effect has landed before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flashcards.isFinishing());
    }
}
