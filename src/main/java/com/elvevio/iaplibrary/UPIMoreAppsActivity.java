/*
 * Lists the extra UPI apps passed in the otherApps extra and returns the one tapped. A tap sets
 * RESULT_OK with the app under selectedUpiApp and finishes. The close image finishes without
 * setting a result, so the caller sees RESULT_CANCELED.
 */
package com.elvevio.iaplibrary;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.UpiAppsAdapter;
import app.payment.binding.MoreAppsBindingBase;

import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.iapsdk.api.model.mode.SpecificApps;
import com.elvevio.walletsdk.R;

import java.util.ArrayList;

public class UPIMoreAppsActivity extends AppCompatActivity implements MethodBlocks {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own close image, so the action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        MoreAppsBindingBase moreAppsBinding = DataBindingUtil.setContentView(this, R.layout.activity_upi_more_apps);
        ArrayList<SpecificApps> moreApps =  getIntent().getParcelableArrayListExtra("otherApps");
        // finish only schedules the close, so the list setup below still runs in this call.
        if (moreApps == null || moreApps.isEmpty()) {
            finish();
        }
        moreAppsBinding.recyclerMoreApps.setLayoutManager(new LinearLayoutManager(this));
        // Each tap returns the SpecificApps object itself as a Parcelable extra.
        UpiAppsAdapter moreAppsAdapter = new UpiAppsAdapter(moreApps, this, upiModeApps -> {
            upiModeApps.getAppName();
            Intent output = new Intent();
            output.putExtra("selectedUpiApp", upiModeApps);
            setResult(RESULT_OK, output);
            finish();
        });
        moreAppsBinding.recyclerMoreApps.setAdapter(moreAppsAdapter);

        moreAppsBinding.imageClose.setOnClickListener(view->{
            finish();
        });
    }

    @Override
    public final void init() {
        // Empty this method is not in use
    }

    @Override
    public final void subscribeModels() {
        // Empty this method is not in use
    }

    @Override
    public final void subscribeForTimeOut() {
    }

    @Override
    public final void subscribeForError() {
        // Empty this method is not in use
    }

    @Override
    public final void showWait(boolean wait) {
    }
}
