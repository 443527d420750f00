/*
 * Shows one flashcard at a time from a chosen table and lets the user step through the cards and
 * reveal each answer. onCreate reads the table name, title and card count from the launching
 * Intent, prepares the bundled database through ExternalDatabaseHelper and loads card 1.
 * fillAllFields opens the database, reads the row whose _id equals currentQuestion, fills in the
 * question, the optional image and the answer text, then closes the database again. onClick moves
 * currentQuestion within 1 to totalQuestions and reloads; the answer stays hidden behind the
 * reveal button until it is tapped, and every move hides it again.
 */
package com.quiz.kppujianlesen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quiz.kppujianlesen.database.ExternalDatabaseHelper;

import java.io.IOException;

public class Flashcard extends AppCompatActivity implements View.OnClickListener{

    //variables
    private SQLiteDatabase databaseOperations;
    private ExternalDatabaseHelper externalDatabaseHelper;

    /**
     * The shown card's position, counted from 1; it is also the _id looked up in the table, so
     * rows are expected to be numbered 1 to totalQuestions.
     */
    private int currentQuestion = 1;
    private int totalQuestions;
    private String paper = "";
    private String title = "";
    /**
     * Copied from paper and joined straight into the SQL text, so it must be an exact table name
     * in the bundled database.
     */
    private String TABLE_NAME = "";
    private String imageFileName = "";
    /**
     * Letter a, b or c read from column 6; it picks which option column supplies answerText.
     */
    private String answer = "";
    private String answerText = "";

    private TextView textQuestionNo, textQuestion, textAnswer;
    private ImageView imageQuestion;
    private Button btnRevealAnswer, btnPrevious, btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);

        //add back button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Retrieve the quiz questions from topic table based on selected topic
        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        // getInt returns 0 when the key is absent; FlashCardChoice always supplies it.
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        TABLE_NAME = paper;

        setTitle(title);

        //initializations
        textQuestionNo = findViewById(R.id.textQuestionNo);
        textQuestion = findViewById(R.id.textQuestion);
        imageQuestion = findViewById(R.id.imageQuestion);
        textAnswer = findViewById(R.id.textAnswer);
        btnRevealAnswer = findViewById(R.id.btnRevealAnswer);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnNext = findViewById(R.id.btnNext);

        //listeners
        textAnswer.setOnClickListener(this);
        btnRevealAnswer.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        //initialize database helper class (ExternalDatabaseHelper)
        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        try {
            // An IOException from preparing the database is only printed, and onCreate still goes
            // on to fillAllFields.
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Loads card 1, because currentQuestion starts at 1.
        fillAllFields();

        // Each screen starts with the answer hidden and the reveal button showing; onClick repeats
        // this after every Next or Previous.
        btnRevealAnswer.setVisibility(View.VISIBLE);
        textAnswer.setVisibility(View.GONE);

        //Initialize the Banner Ad
        AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest.Builder().build());

    }

    private void fillAllFields() {
        Cursor cursor = null;
        try {
            // The database is opened for this single query and closed in the finally block, so
            // every card change reopens it.
            databaseOperations = externalDatabaseHelper.openDataBase();
            // The code below relies on this column layout: 1 is the question text, 2 the image
            // name or null, 3 to 5 options a to c, 6 the answer letter.
            cursor = databaseOperations.rawQuery("select * from " + TABLE_NAME + " where _id =" + currentQuestion, null);

            cursor.moveToFirst();
            // For example, card 3 of a 50-card set reads "Kad Imbas: 3 dari 50".
            textQuestionNo.setText("Kad Imbas: " + currentQuestion + " dari " + totalQuestions);
            textQuestion.setText(cursor.getString(1));
            imageFileName = cursor.getString(2);

            if (imageFileName != null) {
                imageQuestion.setVisibility(View.VISIBLE);
                // Lowercased to match Android drawable resource names, which are lowercase.
                loadImage(imageFileName.toLowerCase());
            } else {
                imageQuestion.setVisibility(View.GONE);
            }

            answer = cursor.getString(6);

            // The stored letter chooses the option column to show as the answer; for example,
            // answer "b" takes its text from column 4.
            if (answer.equals("a")) {
                answerText = cursor.getString(3);
            } else if (answer.equals("b")) {
                answerText = cursor.getString(4);
            } else if (answer.equals("c")) {
                answerText = cursor.getString(5);
            }

        } finally {
            if (cursor != null)
                cursor.close();

            externalDatabaseHelper.close();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // On the last card Next only hides the answer again; currentQuestion never goes
                // past totalQuestions.
                if( currentQuestion < totalQuestions ) {
                   currentQuestion++;
                   fillAllFields();
                }

                btnRevealAnswer.setVisibility(View.VISIBLE);
                textAnswer.setVisibility(View.GONE);

                break;

            case R.id.btnPrevious:
                // Stops at card 1, the lowest _id the query uses.
                if( currentQuestion > 1 ) {
                    currentQuestion--;
                    fillAllFields();
                }

                btnRevealAnswer.setVisibility(View.VISIBLE);
                textAnswer.setVisibility(View.GONE);

                break;

            case R.id.btnRevealAnswer:
                btnRevealAnswer.setVisibility(View.GONE);
                textAnswer.setVisibility(View.VISIBLE);
                // answerText was set by the latest fillAllFields, so this reveals the answer to
                // the card now on screen.
                textAnswer.setText(answerText);
                break;
        }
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    //Creates the menu options in action bar
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
