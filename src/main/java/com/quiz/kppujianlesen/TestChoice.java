/*
 * Shows a menu of eleven test papers and starts Test for the one tapped. onCreate binds each
 * paper's view and registers this activity as their click listener. onClick maps the view id to a
 * table name, a title and a question count, and passes them as Intent extras together with a
 * required score of 0. Each count sets how many _id rows Test steps through, and the
 * table-to-count pairs are the same as in FlashCardChoice.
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

public class TestChoice extends AppCompatActivity implements View.OnClickListener{

    /**
     * Text views used as buttons, one per test table; they are kept as fields so onCreate can
     * attach the listener to each.
     */
    private TextView btnColorTest1, btnColorTest2;
    private TextView btnPartATest1, btnPartATest2;
    private TextView btnPartBTest1, btnPartBTest2, btnPartBTest3, btnPartBTest4, btnPartBTest5;
    private TextView btnPartCTest1, btnPartCTest2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_test_choice);

        //add back button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //initializations
        btnColorTest1 = findViewById(R.id.btnColorTest1);
        btnColorTest2 = findViewById(R.id.btnColorTest2);

        btnPartATest1 = findViewById(R.id.btnPartATest1);
        btnPartATest2 = findViewById(R.id.btnPartATest2);

        btnPartBTest1 = findViewById(R.id.btnPartBTest1);
        btnPartBTest2 = findViewById(R.id.btnPartBTest2);
        btnPartBTest3 = findViewById(R.id.btnPartBTest3);
        btnPartBTest4 = findViewById(R.id.btnPartBTest4);
        btnPartBTest5 = findViewById(R.id.btnPartBTest5);

        btnPartCTest1 = findViewById(R.id.btnPartCTest1);
        btnPartCTest2 = findViewById(R.id.btnPartCTest2);

        //listeners
        btnColorTest1.setOnClickListener(this);
        btnColorTest2.setOnClickListener(this);

        btnPartATest1.setOnClickListener(this);
        btnPartATest2.setOnClickListener(this);

        btnPartBTest1.setOnClickListener(this);
        btnPartBTest2.setOnClickListener(this);
        btnPartBTest3.setOnClickListener(this);
        btnPartBTest4.setOnClickListener(this);
        btnPartBTest5.setOnClickListener(this);

        btnPartCTest1.setOnClickListener(this);
        btnPartCTest2.setOnClickListener(this);

        //Initialize the Banner Ad
        AdView ad = findViewById(R.id.adView);
        // The banner is requested once, when the screen is created, with a plain request that sets
        // no extra options.
        ad.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View view) {
        // These empty defaults would be sent only for an unmatched id; each of the eleven views
        // registered in onCreate has its own case.
        String topicName = ""; //Filter the questions as per this table name
        String topicTitle = ""; //This  will be heading of the topic
        int totalQuestions = 0; // Number of questions in the topic

        int id = view.getId();

        // Each case sets the table that Test puts directly into its SQL query, the title and the
        // question count. For example, btnPartCTest2 sends part_c_2, "Bahagian c Uji 2" and 33, so
        // Test asks questions 1 to 33 and reports the score against 33.
        switch(id) {
            case R.id.btnColorTest1:
                topicName = "color_1";
                topicTitle = "Ujian Warna 1";
                totalQuestions = 13;
                break;

            case R.id.btnColorTest2:
                topicName = "color_2";
                topicTitle = "Ujian Warna 2";
                totalQuestions = 13;
                break;

            case R.id.btnPartATest1:
                topicName = "part_a_1";
                topicTitle = "Bahagian A Uji 1";
                totalQuestions = 50;
                break;

            case R.id.btnPartATest2:
                topicName = "part_a_2";
                topicTitle = "Bahagian A Uji 2";
                totalQuestions = 37;
                break;

            case R.id.btnPartBTest1:
                topicName = "part_b_1";
                topicTitle = "Bahagian B Uji 1";
                totalQuestions = 50;
                break;

            case R.id.btnPartBTest2:
                topicName = "part_b_2";
                topicTitle = "Bahagian B Uji 2";
                totalQuestions = 50;
                break;

            case R.id.btnPartBTest3:
                topicName = "part_b_3";
                topicTitle = "Bahagian B Uji 3";
                totalQuestions = 50;
                break;

            case R.id.btnPartBTest4:
                topicName = "part_b_4";
                topicTitle = "Bahagian B Uji 4";
                totalQuestions = 46;
                break;

            case R.id.btnPartBTest5:
                topicName = "part_b_5";
                topicTitle = "Bahagian B Uji 5";
                totalQuestions = 50;
                break;

            case R.id.btnPartCTest1:
                topicName = "part_c_1";
                topicTitle = "Bahagian C Test 1";
                totalQuestions = 34;
                break;

            case R.id.btnPartCTest2:
                topicName = "part_c_2";
                topicTitle = "Bahagian c Uji 2";
                totalQuestions = 33;
                break;

        }

        // The keys must match what Test.onCreate reads: paper, title, totalQuestions and
        // correctAnswersRequired, the last of which is always 0 from this screen.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Test.class).
                putExtra("paper", topicName).
                putExtra("title", topicTitle).
                putExtra("totalQuestions", totalQuestions).
                putExtra("correctAnswersRequired", 0);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break, so after onBackPressed runs for the Up arrow the superclass
        // handler still runs and its result is returned.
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
