/*
 * Shows which linked card a CVV is being asked for, collects the CVV and hands it back to the
 * activity that started this one. onCreate reads the card details from the intent extras into
 * fields, fills the info line and card icon, and then calls setupListeners, which relies on the
 * views already being looked up. A text watcher enables Next only from three characters on.
 * Pressing Next returns the text under "cvv" with RESULT_OK, while the back image finishes without
 * setting a result.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

public class CVVActivity extends AppCompatActivity {


    public String cardMask = "";
    public String cardAssociationId = "";
    public String cvv = "";
    public String cardType = "";
    public String bankName = "";

    public TextView otpInfo;
    public Button nextButton;
    public TextInputEditText pinEntry;
    public ImageView backButton;
    public TextInputLayout pinLayout;
    public CVVActivity activity;
    public Drawable cardIcon;
    public Bundle extras = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_c_v_v);
        otpInfo = (TextView) findViewById(R.id.tv_otp_info);
        nextButton = (Button) findViewById(R.id.btn_next);
        pinEntry = (TextInputEditText) findViewById(R.id.pin_entry_otp);
        backButton = (ImageView) findViewById(R.id.img_back);
        pinLayout = findViewById(R.id.pin_entry_otp_ll);
        activity = CVVActivity.this;
        extras = getIntent().getExtras();
        // Next starts disabled with dimmed text; only the text watcher in setupListeners turns it
        // on.
        nextButton.setTextColor(activity.getResources().getColor(R.color.white_color_disabled));
        nextButton.setEnabled(false);
        if (extras != null) {
            try {
                cardMask = extras.getString("cardMask", "");
                extras.getString("cardName", "");
                // Without a default these reads give null when the key is absent, which is why the
                // icon choice below tests cardAssociationId for null.
                cardAssociationId = extras.getString("cardAssociationId");
                cardType = extras.getString("linkedCardType");
                bankName = extras.getString("bankName");

                // Strips the mask stars before display, e.g. cardMask "**** 1234", bankName "Demo"
                // and cardType "Debit" give "Demo Bank Debit Card XX 1234".
                cardMask = cardMask.replace("*", "");

                otpInfo.setText(bankName + " Bank " + cardType + " Card XX " + cardMask.trim());
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // "V" and "mastercard" are matched ignoring case; null or any other value falls back to
        // the visa icon.
        if(cardAssociationId!=null && cardAssociationId.equalsIgnoreCase("V")) {
            cardIcon = this.getDrawable(R.drawable.visa);
        }
        else if(cardAssociationId!=null && cardAssociationId.equalsIgnoreCase("mastercard")) {
            cardIcon = this.getDrawable(R.drawable.ic_mastercard);
        }
        else{
            cardIcon = this.getDrawable(R.drawable.visa);
        }
        // Places the icon after the text, in the right-hand slot.
        otpInfo.setCompoundDrawablesWithIntrinsicBounds(null,null,cardIcon,null);
        setupListeners();
    }

    public final void setupListeners() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no cvv extra.
        backButton.setOnClickListener(v -> this.finish());
        nextButton.setOnClickListener(v -> {
            cvv = pinEntry.getText().toString();
            // An empty field gets a prompt, one or two characters get the invalid-CVV string, and
            // both mark the field with the error background.
            if (pinEntry.getText().length() == 0) {
                pinLayout.setErrorEnabled(true);
                pinEntry.setBackground(activity.getDrawable(R.drawable.new_cvv_txt_error_bg));
                pinLayout.setError("Please enter CVV to proceed further");
            } else if (pinEntry.getText().length() < 3) {
                pinLayout.setErrorEnabled(true);
                pinEntry.setBackground(activity.getDrawable(R.drawable.new_cvv_txt_error_bg));
                pinLayout.setError(activity.getString(R.string.ui_error_invalid_cvv));
            } else {
                // Only length is checked before returning; the text is passed back as typed, with
                // no upper limit or digit check here.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("cvv", cvv);
                setResult(Activity.RESULT_OK,returnIntent);
                this.finish();
            }
        });

        pinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 3 or more enables Next, e.g. "12" keeps it disabled and "123" enables it.
                if(s.toString().length()>2){
                    nextButton.setTextColor(activity.getResources().getColor(R.color.white_color));
                    nextButton.setEnabled(true);
                }
                else {
                    nextButton.setTextColor(activity.getResources().getColor(R.color.white_color_disabled));
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text clears the error and restores the normal background; clearing
                // the field to empty keeps a shown error.
                if (s.toString().length() > 0) {
                    pinLayout.setErrorEnabled(false);
                    pinEntry.setBackground(activity.getDrawable(R.drawable.new_cvv_txt_bg));
                    pinLayout.setError(null);
                }

            }
        });

    }
}
