package com.example.a14409.countdownday.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only the class name is used: MainActivity2 hands it to the sign-in library's MyFragment.
 */
public class MyActivity extends AppCompatActivity {
}
