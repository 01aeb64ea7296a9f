/*
 * Keeps the "skip_message" flag in the default shared preferences in step with the sheet's
 * checkbox. onCreate inflates the layout, shows it in the sheet and ticks the box when the stored
 * flag is true, while hideDialogClick writes the box's state back on each click.
 */
package com.zentetec.swift.minimal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shows its content only as a bottom sheet and ends itself once the sheet is cancelled or the
 * activity stops, dismissing the sheet then.
 */
public final class DisableDialogActivity extends Activity  {
    private BottomSheetDialog dialog;

    public void hideDialogClick(View view) {
        // The view is cast before its id is checked, so any view passed here must be a CheckBox.
        boolean checked = ((CheckBox) view).isChecked();
        if (view.getId() == R.id.hideDialog) {
            if (checked) {
                // apply() saves in the background; unticking stores false rather than removing the
                // key, so a later read gives false either way.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("skip_message", true).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("skip_message", false).apply();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_disable_dialog, null);
        CheckBox checkBox = view.findViewById(R.id.hideDialog);
        dialog.setContentView(view);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        // A missing key reads as false, so on first launch the box starts unticked.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("skip_message", false)) {
            checkBox.setChecked(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing first keeps the sheet's window from outliving the activity that finish()
        // ends.
        dialog.dismiss();
        finish();
    }
}
