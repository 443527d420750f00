/*
 * Result screen that reads three int extras, prints the score line, and prints one of two lines
 * depending on whether the score reaches the required count.
 */
package com.quiz.kppujianlesen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the score that Test hands on, and whether it reaches correctAnswersRequired.
 */
public class TestResult extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        // getInt returns 0 for a missing key, so an intent without correctAnswersRequired makes
        // every score reach it; getExtras() itself is null when the intent carries no extras.
        int correctAnswers = getIntent().getExtras().getInt("correctAnswers");
        int totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        int correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");

        TextView textScore = findViewById(R.id.textScore);
        TextView textResult = findViewById(R.id.textResult);

        textScore.setText("Jawapan Betul: " + correctAnswers + " dari " + totalQuestions);
        // Reaching the count exactly passes: 30 of 50 with 30 required shows "Lulus", 29 shows
        // "Gagal".
        if (correctAnswers >= correctAnswersRequired) {
            textResult.setText("Lulus (perlu " + correctAnswersRequired + ")");
        } else {
            textResult.setText("Gagal (perlu " + correctAnswersRequired + ")");
        }
    }
}
