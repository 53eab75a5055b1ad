package com.example.a14409.countdownday.ui.view;

/**
 * Only a field type in MainFragment and MainFragment2 (their delete question is an AlertDialog);
 * nothing makes one.
 */
public class DeleteDialog {
}
