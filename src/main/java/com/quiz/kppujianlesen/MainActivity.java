/*
 * Launcher screen that acts as its own click listener for two buttons and starts either the
 * flashcard menu or the test menu, depending on which button's id was clicked.
 */
package com.quiz.kppujianlesen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen: opens the flashcard menu or the test menu.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both buttons share this activity as their listener, so onClick has to tell them apart by
        // view id.
        findViewById(R.id.btnFlashcards).setOnClickListener(this);
        findViewById(R.id.btnTest).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id not listed here falls through and starts nothing.
        switch (view.getId()) {
            case R.id.btnFlashcards:
                startActivity(new Intent(this, FlashCardChoice.class));
                break;
            case R.id.btnTest:
                startActivity(new Intent(this, TestChoice.class));
                break;
        }
    }
}
