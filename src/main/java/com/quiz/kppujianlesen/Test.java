/*
 * Runs a multiple-choice test over one table: each question is read by _id, the user gets one tap
 * per question, and the tally is handed to TestResult. onCreate takes the table name, title,
 * question count and required score from the Intent, prepares the database and loads question 1.
 * fillAllFields resets and re-enables the options, then fills in the question, the optional image
 * and two or three options. checkAnswer compares the tapped letter with the stored one, colours
 * the options and disables them. Next advances until the last question, where it starts
 * TestResult, as Finish does at any point; Back and Up both pass through a confirmation dialog.
 */
package com.quiz.kppujianlesen;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quiz.kppujianlesen.ads.AdManager;
import com.quiz.kppujianlesen.database.ExternalDatabaseHelper;

import java.io.IOException;
import java.util.Random;

public class Test extends AppCompatActivity implements View.OnClickListener {

    //variables
    private SQLiteDatabase databaseOperations;
    private ExternalDatabaseHelper externalDatabaseHelper;
    /**
     * A single Intent shared by the last-question Next and by Finish to carry the score to
     * TestResult.
     */
    private Intent intentPermitResult;
    private int randomNumber = 0;
    private int currentQuestion = 1;
    private int totalQuestions;
    /**
     * Raised only in checkAnswer on a correct tap; the options are disabled after the first tap,
     * so each question adds at most 1.
     */
    private int correctAnswers = 0;
    /**
     * Passed on unchanged to TestResult; TestChoice always sends 0.
     */
    private int correctAnswersRequired;
    private String paper = "";
    private String title = "";
    private String TABLE_NAME = "";
    private String imageFileName = "";
    /**
     * Letter a, b or c of the option last tapped, compared against answer.
     */
    private String clickedOption = "";
    private String answer = "";
    private TextView textQuestionNo, textQuestion, textOption1, textOption2, textOption3;
    private ImageView imageQuestion;
    private Button btnNext, btnFinishTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        //add back button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Retrieve the quiz questions from topic table based on selected topic
        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        // getInt returns 0 when the key is absent.
        correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");
        TABLE_NAME = paper;

        setTitle(title);

        Random r = new Random();
        randomNumber =  r.nextInt(totalQuestions-1) + 1;

        intentPermitResult = new Intent();

        //initializations
        textQuestionNo = findViewById(R.id.textQuestionNo);
        textQuestion = findViewById(R.id.textQuestion);
        imageQuestion = findViewById(R.id.imageQuestion);
        textOption1 = findViewById(R.id.textOption1);
        textOption2 = findViewById(R.id.textOption2);
        textOption3 = findViewById(R.id.textOption3);
        btnNext = findViewById(R.id.btnNext);
        btnFinishTest = findViewById(R.id.btnFinishTest);

        //listeners
        textOption1.setOnClickListener(this);
        textOption2.setOnClickListener(this);
        textOption3.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnFinishTest.setOnClickListener(this);

        //initialize database helper class (ExternalDatabaseHelper)
        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        try {
            // An IOException here is only printed, and the screen still goes on to read question
            // 1.
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        fillAllFields();

        //Initialize the Banner Ad
        AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest.Builder().build());

        //Initialize Interstitial Ad
        AdManager adManager = new AdManager(this, getResources().getString(R.string.interstitial_ad_unit_id));
    }

    private void fillAllFields() {

        //reinitialize the display of colours of options to white
        textOption1.setTextColor(Color.WHITE);
        textOption2.setTextColor(Color.WHITE);
        textOption3.setTextColor(Color.WHITE);

        //enable the buttons because previous clicking will make these buttons clickable status to false
        textOption1.setEnabled(true);
        textOption2.setEnabled(true);
        textOption3.setEnabled(true);

        Cursor cursor = null;
        try {
            // Opened for this read only and closed in finally, so every question reopens the
            // database.
            databaseOperations = externalDatabaseHelper.openDataBase();

            // Same column layout as the flashcards: 1 is the question, 2 the image name or null, 3
            // to 5 options a to c, 6 the answer letter.
            cursor = databaseOperations.rawQuery("select * from " + TABLE_NAME + " where _id =" + currentQuestion, null);

            cursor.moveToFirst();
            // For example, question 7 of 46 reads "Soalan: 7 dari 46".
            textQuestionNo.setText("Soalan: " + currentQuestion + " dari " + totalQuestions);
            textQuestion.setText(cursor.getString(1));
            imageFileName = cursor.getString(2);


            // The third option is shown first because the previous question may have hidden it; it
            // is hidden again below when this row has no third option.
            textOption3.setVisibility(View.VISIBLE);

            if (imageFileName != null) {
                imageQuestion.setVisibility(View.VISIBLE);
                loadImage(imageFileName.toLowerCase());
            } else {
                imageQuestion.setVisibility(View.GONE);
            }

            textOption1.setText(cursor.getString(3));
            textOption2.setText(cursor.getString(4));

            // A null column 5 marks a two-option question, so the third view is set to GONE and
            // takes no space.
            if (cursor.getString(5) != null) {
                textOption3.setText(cursor.getString(5));
            } else {
                textOption3.setVisibility(View.GONE);
            }

            answer = cursor.getString(6); //correct answer of question

        } finally {
            if (cursor != null)
                cursor.close();

            externalDatabaseHelper.close();
        }
    }

    @Override
    public void onClick(View view) {
        // Each option records its letter before checkAnswer runs, because checkAnswer reads
        // clickedOption rather than the tapped view.
        switch (view.getId()) {
            case R.id.textOption1:
                clickedOption = "a";
                checkAnswer();
                break;
            case R.id.textOption2:
                clickedOption = "b";
                checkAnswer();
                break;
            case R.id.textOption3:
                clickedOption = "c";
                checkAnswer();
                break;
            case R.id.btnNext:
                // Next does not need an answer first; a skipped question simply adds nothing to
                // correctAnswers.
                if (currentQuestion < totalQuestions) {
                    currentQuestion++;
                    fillAllFields();
                } else if (currentQuestion == totalQuestions) {
                    intentPermitResult.setClass(getApplicationContext(), TestResult.class)
                            .putExtra("correctAnswers", correctAnswers)
                            .putExtra("totalQuestions", totalQuestions)
                            .putExtra("correctAnswersRequired", correctAnswersRequired);
                    startActivity(intentPermitResult);
                }
                break;

            case R.id.btnFinishTest:
                // Finish sends the same three extras at any point, so the score counts only the
                // questions answered so far while totalQuestions stays the full count; for
                // example, 20 right out of 50 sends 20 and 50.
                intentPermitResult.setClass(getApplicationContext(), TestResult.class)
                        .putExtra("correctAnswers", correctAnswers)
                        .putExtra("totalQuestions", totalQuestions)
                        .putExtra("correctAnswersRequired", correctAnswersRequired);
                startActivity(intentPermitResult);
                break;
        }
    }

    //check answer by comparing the clicked button with the 'answer' variable
    private void checkAnswer() {
        // The correct option turns green in both branches. On a wrong tap the tapped option also
        // turns red; for example, with answer "b" and a tap on "c", option 2 turns green and
        // option 3 red, and correctAnswers stays the same.
        if (clickedOption.equals(answer)) { //correct answer
            correctAnswers++;
            if (answer.equals("a")) {
                textOption1.setTextColor(Color.GREEN);
            } else if (answer.equals("b")) {
                textOption2.setTextColor(Color.GREEN);
            } else if (answer.equals("c")) {
                textOption3.setTextColor(Color.GREEN);
            }

        } else { //wrong answer
            if (answer.equals("a")) {
                textOption1.setTextColor(Color.GREEN);
            } else if (answer.equals("b")) {
                textOption2.setTextColor(Color.GREEN);
            } else if (answer.equals("c")) {
                textOption3.setTextColor(Color.GREEN);
            }

            //mark the selected answer Red
            if (clickedOption.equals("a")) {
                textOption1.setTextColor(Color.RED);
            } else if (clickedOption.equals("b")) {
                textOption2.setTextColor(Color.RED);
            } else if (clickedOption.equals("c")) {
                textOption3.setTextColor(Color.RED);
            }
        }
        //once answer clicked, don't allow to click further. One chance for click
        textOption1.setEnabled(false);
        textOption2.setEnabled(false);
        textOption3.setEnabled(false);
    }

    //loads the question image from drawables by its name
    void loadImage (String imageName) {
        String mDrawableName = "drawable/"+imageName;

        // The "drawable/name" form lets getIdentifier resolve the name to a resource id inside
        // this app's package.
        int resID = getResources().getIdentifier(mDrawableName, null, getPackageName());

        imageQuestion = findViewById(R.id.imageQuestion);
        Drawable drawable = getResources().getDrawable(resID);
        imageQuestion.setImageDrawable(drawable);
    }

    // This block of code overrides the back button and
    // will show a dialog window asking to confirm the leaving activity.
    // It will prevent users from getting to the previous screen with a mistake
    @Override
    public void onBackPressed() {
        // The system Back key and the Up arrow, through onOptionsItemSelected, both end up here,
        // so leaving the test always asks for confirmation.
        exitApp();
    }

    private void exitApp() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Keluar Ujian");
        alert.setMessage("Adakah anda mahu keluar daripada Ujian?");
        alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Calling the superclass directly performs the normal back navigation; calling
                // this class's onBackPressed would only open the dialog again.
                Test.super.onBackPressed();
            }
        });
        alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // No break: after the home case the superclass handler still runs, and its result is
        // returned.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    //Creates the menu options in action bar
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any items lets an empty menu be shown, so only the Up
        // arrow appears.
        return true;
    }
}
