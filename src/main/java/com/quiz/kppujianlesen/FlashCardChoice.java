/*
 * Shows a menu of eleven flashcard sets and opens the Flashcard screen for the one tapped.
 * onCreate binds each set's view and registers this activity as the one click listener they share.
 * onClick then maps the tapped view's id to a database table name, a screen title and a card
 * count, and sends all three as Intent extras. The count must match the rows in that table,
 * because Flashcard reads cards by _id from 1 up to it. TestChoice pairs the same tables with the
 * same counts.
 */
package com.quiz.kppujianlesen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FlashCardChoice extends AppCompatActivity implements View.OnClickListener{

    /**
     * Text views used as buttons, one per flashcard table; they are kept as fields so onCreate can
     * attach the same listener to each.
     */
    private TextView btnColorFlashcards1, btnColorFlashcards2;
    private TextView btnPartAFlashcards1, btnPartAFlashcards2;
    private TextView btnPartBFlashcards1, btnPartBFlashcards2, btnPartBFlashcards3, btnPartBFlashcards4, btnPartBFlashcards5;
    private TextView btnPartCFlashcards1, btnPartCFlashcards2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_flashcard_choice);

        //add back button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //initializations
        btnColorFlashcards1 = findViewById(R.id.btnColorFlashcards1);
        btnColorFlashcards2 = findViewById(R.id.btnColorFlashcards2);

        btnPartAFlashcards1 = findViewById(R.id.btnPartAFlashcards1);
        btnPartAFlashcards2 = findViewById(R.id.btnPartAFlashcards2);

        btnPartBFlashcards1 = findViewById(R.id.btnPartBFlashcards1);
        btnPartBFlashcards2 = findViewById(R.id.btnPartBFlashcards2);
        btnPartBFlashcards3 = findViewById(R.id.btnPartBFlashcards3);
        btnPartBFlashcards4 = findViewById(R.id.btnPartBFlashcards4);
        btnPartBFlashcards5 = findViewById(R.id.btnPartBFlashcards5);

        btnPartCFlashcards1 = findViewById(R.id.btnPartCFlashcards1);
        btnPartCFlashcards2 = findViewById(R.id.btnPartCFlashcards2);

        //listeners
        btnColorFlashcards1.setOnClickListener(this);
        btnColorFlashcards2.setOnClickListener(this);

        btnPartAFlashcards1.setOnClickListener(this);
        btnPartAFlashcards2.setOnClickListener(this);

        btnPartBFlashcards1.setOnClickListener(this);
        btnPartBFlashcards2.setOnClickListener(this);
        btnPartBFlashcards3.setOnClickListener(this);
        btnPartBFlashcards4.setOnClickListener(this);
        btnPartBFlashcards5.setOnClickListener(this);

        btnPartCFlashcards1.setOnClickListener(this);
        btnPartCFlashcards2.setOnClickListener(this);

        //Initialize the Banner Ad
        AdView ad = findViewById(R.id.adView);
        // The banner is requested once, when the screen is created, with a plain request that sets
        // no extra options.
        ad.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View view) {
        // These empty defaults would be sent only if the id matched no case; each of the eleven
        // views registered in onCreate has its own case, so one branch always overwrites them.
        String topicName = ""; //Filter the questions as per this table name
        String topicTitle = ""; //This  will be heading of the topic
        int totalQuestions = 0; //Number of questions in the topic

        int id = view.getId();

        // Each case sets three things: the table that Flashcard puts directly into its SQL query,
        // the action-bar title, and the card count. For example, tapping btnPartBFlashcards4 sends
        // part_b_4, "Bahagian B Ujian 4" and 46, so Flashcard steps through cards 1 to 46.
        switch(id) {
            case R.id.btnColorFlashcards1:
                topicName = "color_1";
                topicTitle = "Ujian Warna 1";
                totalQuestions = 13;
                break;

            case R.id.btnColorFlashcards2:
                topicName = "color_2";
                topicTitle = "Ujian Warna 2";
                totalQuestions = 13;
                break;

            case R.id.btnPartAFlashcards1:
                topicName = "part_a_1";
                topicTitle = "Bahagian A Ujian 1";
                totalQuestions = 50;
                break;

            case R.id.btnPartAFlashcards2:
                topicName = "part_a_2";
                topicTitle = "Bahagian A Ujian 2";
                totalQuestions = 37;
                break;

            case R.id.btnPartBFlashcards1:
                topicName = "part_b_1";
                topicTitle = "Bahagian B Ujian 1";
                totalQuestions = 50;
                break;

            case R.id.btnPartBFlashcards2:
                topicName = "part_b_2";
                topicTitle = "Bahagian B Ujian 2";
                totalQuestions = 50;
                break;

            case R.id.btnPartBFlashcards3:
                topicName = "part_b_3";
                topicTitle = "Bahagian B Ujian 3";
                totalQuestions = 50;
                break;

            case R.id.btnPartBFlashcards4:
                topicName = "part_b_4";
                topicTitle = "Bahagian B Ujian 4";
                totalQuestions = 46;
                break;

            case R.id.btnPartBFlashcards5:
                topicName = "part_b_5";
                topicTitle = "Bahagian B Ujian 5";
                totalQuestions = 50;
                break;

            case R.id.btnPartCFlashcards1:
                topicName = "part_c_1";
                topicTitle = "Bahagian C Ujian 1";
                totalQuestions = 34;
                break;

            case R.id.btnPartCFlashcards2:
                topicName = "part_c_2";
                topicTitle = "Bahagian C Ujian 2";
                totalQuestions = 33;
                break;

        }

        // The keys paper, title and totalQuestions are the ones Flashcard.onCreate reads back;
        // renaming one here but not there leaves that value null or 0 on the other side.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Flashcard.class).
                putExtra("paper", topicName).
                putExtra("title", topicTitle).
                putExtra("totalQuestions", totalQuestions);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break, so after onBackPressed runs for the Up arrow the call still
        // falls through to the superclass handler, whose result is returned.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    //Creates the menu options in action bar
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any items lets an empty menu be shown, so the action
        // bar carries only the Up arrow.
        return true;
    }
}
