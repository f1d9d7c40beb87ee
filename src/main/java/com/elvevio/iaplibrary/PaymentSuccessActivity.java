/*
 * Shows a payment-success screen with the amount from the Intent and the current local date and
 * time; back presses are swallowed.
 */
package com.elvevio.iaplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvevio.walletsdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Deprecated
public class PaymentSuccessActivity extends AppCompatActivity {

    public TextView amountText;
    public Button doneButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_success);
        amountText = findViewById(R.id.tv_amount);
        doneButton = findViewById(R.id.btn_done);
        ThemeHelper.setupActionBarWithBackToggle(this, "Payment Status", false);

        // Gives day, full month name, year, a bar, a literal T, then 12-hour time with an AM/PM
        // marker, in the default locale.
        SimpleDateFormat smplDateFmt = new SimpleDateFormat("dd MMMM yyyy | 'T'hh:mm aa");
        String time = smplDateFmt.format(Calendar.getInstance().getTime());
        TextView dateText = findViewById(R.id.tv_date);
        dateText.setText(time);

        Intent intent = getIntent();
        // The amount extra is shown as given; when it is missing, setText receives null and the
        // field shows nothing.
        if (intent != null) {
            String amount = getIntent().getStringExtra("amount");
            amountText.setText(amount);
        }

        doneButton.setOnClickListener(v -> {

        });
    }

    @Override
    public final void onBackPressed() {
        //Empty, to prevent back navigation from this screen
    }
}
