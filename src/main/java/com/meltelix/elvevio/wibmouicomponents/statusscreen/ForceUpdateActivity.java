/*
 * Blocking update screen. onCreate hides the action bar, builds a title from the app name and
 * wires the button to onUpdateClicked. onUpdateClicked opens the URL from AppInfo.getUpdateUrl in
 * whatever app handles it, or closes the screen when no URL is set.
 */
package com.meltelix.elvevio.wibmouicomponents.statusscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elvevio.walletsdk.R;

import app.binding.UpdateAppBaseBinding;
import info.AppInfo;

public class ForceUpdateActivity extends AppCompatActivity {

    public UpdateAppBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().hide();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update);
        String appName = getString(R.string.app_name);
        String title = getString(R.string.app_has_been_updated);
        // The app_has_been_updated string must contain a format specifier for the name to appear,
        // because String.format ignores extra arguments.
        title = String.format(title,appName);
        binding.titleText.setText(title);
        binding.updateButton.setOnClickListener(this::onUpdateClicked);
    }

    private void onUpdateClicked(View view) {
        String packageUrl = AppInfo.getUpdateUrl();

        if(!TextUtils.isEmpty(packageUrl)) {
            try {
                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),"Unable to connect please try again", Toast.LENGTH_LONG).show();
            }
        } else {
            finish();
        }
    }
}
