/*
 * Robolectric tests of the flashcard screen on the bundled question database. One test walks a
 * colour set through reveal, previous and next, and checks that every move covers the answer again
 * and that navigation stops at both ends. The other test checks that starting the screen copies
 * the database file into place, and that the question image shows for part_b_1 but is gone for
 * part_a_1.
 */
package com.quiz.kppujianlesen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {

    // started with the extras that FlashCardChoice sends
    private static Flashcard start(String paper, String title, int totalQuestions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Flashcard.class)
                .putExtra("paper", paper).putExtra("title", title).putExtra("totalQuestions", totalQuestions);
        // setup() takes the activity through create, start and resume, so the first card is
        // already on screen when it returns.
        return Robolectric.buildActivity(Flashcard.class, intent).setup().get();
    }

    private static String text(Flashcard card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * A covered card hides the answer completely (GONE, not INVISIBLE) and offers the reveal
     * button again.
     */
    private static void assertCovered(Flashcard card) {
        assertEquals(View.GONE, card.findViewById(R.id.textAnswer).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnRevealAnswer).getVisibility());
    }

    @Test
    public void studyASet() {
        Flashcard card = start("color_1", "Ujian Warna 1", 13);
        assertEquals("Ujian Warna 1", card.getTitle());
        assertEquals("Kad Imbas: 1 dari 13", text(card, R.id.textQuestionNo));
        assertEquals("Apakah warna yang ditunjukkan dalam gambar ini?", text(card, R.id.textQuestion));
        assertCovered(card);

        card.findViewById(R.id.btnRevealAnswer).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.textAnswer).getVisibility());
        assertEquals("Hitam", text(card, R.id.textAnswer));

        // On card 1, previous stays on card 1 but still covers the answer that was just revealed.
        card.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Kad Imbas: 1 dari 13", text(card, R.id.textQuestionNo));
        assertCovered(card);

        card.findViewById(R.id.btnNext).performClick();
        card.findViewById(R.id.btnRevealAnswer).performClick();
        assertEquals("Jingga", text(card, R.id.textAnswer));
        // From card 2, thirteen clicks would run past card 13 if next did not stop there, so the
        // counter reading 13 shows that it clamps.
        for (int i = 0; i < 13; i++) {
            card.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("Kad Imbas: 13 dari 13", text(card, R.id.textQuestionNo));
        assertCovered(card);
    }

    @Test
    public void copiesTheDatabaseOnFirstUseAndShowsOnlyNamedImages() {
        File database = RuntimeEnvironment.getApplication().getDatabasePath("questions.db");
        // The copy must be absent before the screen starts, so the assertion after start shows
        // that starting Flashcard is what creates it.
        assertFalse(database.exists());

        Flashcard card = start("part_b_1", "Bahagian B Ujian 1", 50);
        assertTrue(database.exists());
        ImageView image = card.findViewById(R.id.imageQuestion);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());

        // A second start finds the copy already in place and reads from it.
        card = start("part_a_1", "Bahagian A Ujian 1", 50);
        assertEquals(View.GONE, card.findViewById(R.id.imageQuestion).getVisibility());
    }
}
