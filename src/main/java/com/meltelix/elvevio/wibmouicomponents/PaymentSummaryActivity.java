/*
 * Shows a payment result screen built from a serialized PaymentInfo intent extra, colouring and
 * animating it differently for success and failure and filling one of three detail blocks.
 * onCreate themes the views, then posts a delayed MotionLayout transition; when
 * binding.motionLayout reports completion, an info panel or status banner may appear. Share and
 * download both log an event, record which action was chosen in isShare/isDownload, and check
 * storage permissions; if a request is made, onRequestPermissionsResult resumes the recorded
 * action. Download captures receiptLayout on a worker thread and reports back on the main thread,
 * while share writes the capture to MediaStore or a FileProvider file and opens a send chooser.
 * The close icon, close button, top-up action and back press all clear UiUtil.theme.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.walletsdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding.BaseSummaryBinding;
import app.model.PaymentInfo;
import app.theme.DialogDismisser;
import app.theme.ThemeConfig;
import info.AppInfo;

public class PaymentSummaryActivity extends AppCompatActivity {
    /**
     * Filled in onCreate with service_time and isSuccess, plus txnType for card-flag payments;
     * logScreenEvent then adds event_type before sending it.
     */
    public HashMap eventParams = new HashMap();
    public BaseSummaryBinding binding;
    public ThemeConfig colorTheme;
    public PaymentInfo paymentDetails;
    /**
     * Holds txnReference divided by 100, or 0.0 when there are no details or txnReference is null.
     */
    public double amount;
    /**
     * Set true only when the payment succeeded; it feeds the event map, while the rest of the
     * screen reads paymentDetails.isSuccess directly.
     */
    public boolean isSuccess;
    public String currencySymbol;
    /**
     * isShare and isDownload are always set as an opposite pair by the click handlers, so the
     * permission callback knows which action to resume.
     */
    public boolean isShare;
    public boolean isDownload;
    /**
     * Read from the intent and false by default; when true it hides the share and download buttons
     * now and the bottom sheet once the transition completes.
     */
    public boolean hideBottomSheet;


    /**
     * Logs a share event, opens the details section and records share as the pending action before
     * it checks permissions.
     */
    private void onShareClick(View view) {
        HashMap meta = new HashMap();
        meta.put("service_time", ElvevioEventService.getServiceTime());
        meta.put("isShare", true);
        meta.put("event_type", 1);
        ElvevioEventService.createEventIntent(this, "payment_summery_screen", meta);

        binding.detailsLayout.setVisibility(View.VISIBLE);
        isDownload = false;
        isShare = true;
        // Both read and write must be granted to go straight to sharing, but
        // requestStoragePermission asks only for write access.
        boolean storageReadGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean storageWriteGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;


        // When a request is made, sharing resumes from onRequestPermissionsResult only if it is
        // granted; on the rationale path only a toast appears, so the user must tap again.
        if (!storageReadGranted || !storageWriteGranted) {
            requestStoragePermission();
        } else {
            shareReceiptImage();
        }
    }

    /**
     * Mirrors onShareClick with the flags reversed, so a granted permission result leads to saving
     * instead of sharing.
     */
    private void onDownloadClick(View view) {
        HashMap meta = new HashMap();
        meta.put("service_time", ElvevioEventService.getServiceTime());
        meta.put("isDownload", true);
        meta.put("event_type", 1);
        ElvevioEventService.createEventIntent(this, "payment_summery_screen", meta);
        binding.detailsLayout.setVisibility(View.VISIBLE);
        isDownload = true;
        isShare = false;
        boolean storageReadGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean storageWriteGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!storageReadGranted || !storageWriteGranted) {
            requestStoragePermission();
        } else {
            // Saving runs on a worker thread so that bitmap compression and MediaStore writes stay
            // off the main thread.
            saveReceiptInBackground();
        }


    }


    /**
     * On failure the result is RESULT_OK with no data, and the button reads retry by then; on
     * success no result is set, so the caller gets the default RESULT_CANCELED.
     */
    private void onCloseClick(View view) {
        if (!paymentDetails.isSuccess)
            setResult(RESULT_OK, null);
        UiUtil.theme = null;
        finish();
    }

    private void onHelpClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        // The help message has the support contact formatted into it, and the dialog can only be
        // closed through its button because it is made non-cancelable.
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceWithListener(
                getString(R.string.title_please_note),
                String.format(getString(R.string.msg_help), AppInfo.getSupportContact()),
                getString(R.string.label_ok),
                new DialogDismisser()
        );
        alertDialog.setCancelable(false);
        alertDialog.show(fm, "");
        alertDialog.alertImageRes = R.drawable.check_circle_alert;
    }

    /**
     * Returns a location string for the saved receipt or null; saveReceiptInBackground calls it on
     * a worker thread and passes the result to showSaveResult.
     */
    public final String saveViewAsImage(View view) {
        view.buildDrawingCache();
        // The drawing cache belongs to the view, so an immutable ARGB_8888 copy is taken; a null
        // cache makes this throw before either try block, and the caller's catch leaves the result
        // null.
        Bitmap bitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);


        String savedImageURL = null;
        // On Q and above the image goes through a MediaStore insert with a relative path; older
        // versions use the insertImage helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // The display name carries Date.toString() of the current time, so it contains
                // spaces and colons before the .jpg suffix.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Summary_" + Calendar.getInstance().getTime() + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "images");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull turns a failed insert into an exception caught below, which makes
                // the method return null; try-with-resources closes the stream after the JPEG is
                // written at quality 100.
                try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                }
                // This is the path part of the content Uri, not a filesystem path, and it is what
                // the toast appends to file_saved_to.
                savedImageURL = imageUri.getPath();
                UiUtil.showToast(this, "downloadSummary " + savedImageURL);

            } catch (java.lang.Exception e) {
                e.toString();
                return null;
            }
        } else {
            try {

                // Destroying the cache here is harmless because the bitmap is already an
                // independent copy.
                view.destroyDrawingCache();

                if (bitmap != null) {
                    // insertImage can return null without throwing, so savedImageURL may still be
                    // null and lead to the generic error toast.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Summary_" + Calendar.getInstance().getTime(), null);
                    savedImageURL = path;
                }
            } catch (Throwable th) {
                th.toString();
                return null;
            }
        }

        return savedImageURL;
    }

    /**
     * Requests only write access under request code 100, the value onRequestPermissionsResult
     * checks; if a rationale should be shown it toasts instead and makes no request.
     */
    public final void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            UiUtil.showToast(this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings.");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }


    /**
     * Reads the extras, themes and animates the screen, binds the detail block for card-flag
     * payments and wires every click handler; paymentDetails must be non-null from the theming
     * step on.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (getIntent() != null) {
            // getSerializableExtra can yield null, and later code reads paymentDetails without a
            // null check, so callers must always supply this extra.
            paymentDetails = (PaymentInfo) getIntent().getSerializableExtra("paymentDetails");
            hideBottomSheet = getIntent().getBooleanExtra("hideBottomSheet", false);

            if (paymentDetails != null) {
                if (paymentDetails.isSuccess) {
                    isSuccess = true;
                }

                // the amount arrives in hundredths
                amount = (paymentDetails != null && paymentDetails.txnReference != null) ? Double.parseDouble(paymentDetails.txnReference)/100 : 0.0;
            }
        }


        // The binding has to exist before any view access below, including the delayed runnables
        // and the listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_summary);
        colorTheme = UiUtil.getTheme(this);
        if (hideBottomSheet) {
            binding.downloadButton.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.GONE);
        }

        // For a failure with product_version 3, secondaryColor is black; in every other case it is
        // white.
        colorTheme.secondaryColor = !paymentDetails.isSuccess && getResources().getInteger(R.integer.product_version) == 3 ? getResources().getString(R.color.ui_black) : getResources().getString(R.color.ui_white);
        // hint is taken from getPrimaryColor() before primaryColor is reassigned on the next line,
        // so this order matters.
        colorTheme.hint = paymentDetails.isSuccess ? colorTheme.getPrimaryColor() : getResources().getString(R.color.ui_white);
        // primaryColor keeps the theme primary only for a failure with product_version 3 and
        // otherwise becomes the white colour string.
        colorTheme.primaryColor = !paymentDetails.isSuccess && getResources().getInteger(R.integer.product_version) == 3 ? colorTheme.getPrimaryColor() : getResources().getString(R.color.ui_white);
        binding.applyTheme(colorTheme);

        currencySymbol = colorTheme.getCurrencySymbol();
        // On success, product_version 3 shows a static icon and transitions after 3000 ms; other
        // versions play an uncached GIF and wait 4500 ms instead.
        if (paymentDetails.isSuccess) {
            if (getResources().getInteger(R.integer.product_version) == 3) {
                binding.statusImage.setImageResource(R.drawable.ic_success);
                binding.detailsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_detail_success));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MotionLayout) findViewById(R.id.constraintLayout)).transitionToEnd();
                    }
                }, 3000);
            } else {
                // Both disk and memory caching are disabled for the GIF, and clearOnDetach
                // releases the request once the image view detaches.
                Glide.with(this).asGif()
                        .load(R.raw.transaction_animation)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.statusImage)
                        .clearOnDetach();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MotionLayout) findViewById(R.id.constraintLayout)).transitionToEnd();
                    }
                }, 4500);
            }

            // hint was set to the primary colour string for success, so the status bar, header and
            // receipt background all share it.
            UiUtil.setStatusBarColorRes(this, Color.parseColor(colorTheme.hint));
            binding.headerLayout.setBackgroundColor(Color.parseColor(colorTheme.hint));
            binding.receiptLayout.setBackgroundColor(Color.parseColor(colorTheme.hint));

            tintCompoundDrawables(binding.helpText);
        } else {
            // On failure, product_version 3 colours the header, receipt and status bar with the
            // theme text colour; other versions use color_failure_bg.
            if (getResources().getInteger(R.integer.product_version) == 3) {
                UiUtil.setStatusBarColorRes(this, Color.parseColor(colorTheme.getTextColor()));
                binding.headerLayout.setBackgroundColor(Color.parseColor(colorTheme.getTextColor()));
                binding.receiptLayout.setBackgroundColor(Color.parseColor(colorTheme.getTextColor()));

            } else {
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_failure_bg));
                binding.receiptLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_failure_bg));
                UiUtil.setStatusBarColorRes(this, ContextCompat.getColor(this, R.color.color_failure_bg));

            }

            binding.detailsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_detail_success));
            // After 100 ms this runnable starts the transition, swaps in the failure icon and
            // relabels closeButton as retry; the retry text is applied for every version.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MotionLayout) findViewById(R.id.constraintLayout)).transitionToEnd();
                    binding.summaryIcon.setImageResource(R.drawable.ic_summary_failure);
                    if (getResources().getInteger(R.integer.product_version) == 3) {
                        binding.closeIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(PaymentSummaryActivity.this, R.color.ui_black)));
                        binding.expandToggle.setImageTintList(ColorStateList.valueOf(Color.parseColor(colorTheme.getPrimaryColor())));
                        tintCompoundDrawables(binding.helpText);

                        binding.helpText.setTextColor(Color.parseColor(colorTheme.getPrimaryColor()));
                        binding.toggleText.setTextColor(Color.parseColor(colorTheme.getPrimaryColor()));

                        binding.summaryIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(PaymentSummaryActivity.this, R.color.color_failure_retry)));
                    } else
                        binding.closeButton.setTextColor(ContextCompat.getColor(PaymentSummaryActivity.this, R.color.color_failure_retry));
                    binding.closeButton.setText(getString(R.string.label_retry));
                }
            }, 100);
        }

        // Only onTransitionCompleted does any work; it fires once the delayed transitionToEnd
        // finishes and decides which extra panel to show.
        binding.motionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                // Checks run in order: hideBottomSheet wins, then product_version 3 shows the info
                // panel with an FAQ link, and otherwise the card flag chooses between the status
                // banner and the plain info panel.
                if (hideBottomSheet) {
                    binding.bottomSheet.setVisibility(View.GONE);
                } else if (getResources().getInteger(R.integer.product_version) == 3) {
                    binding.infoPanel.root.setVisibility (View.VISIBLE);
                    binding.infoPanel.dismissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v){
                            binding.infoPanel.root.setVisibility(View.GONE);
                        }
                    });
                    binding.infoPanel.helpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v){
                            UIUtil.openUrl(PaymentSummaryActivity.this, getString(R.string.faqs_url));
                        }
                    });
                } else {
                    // The banner is visible only for a card-flag payment with amountLength 0 and a
                    // statusText of "RW", compared ignoring case; its listeners are attached even
                    // when it stays hidden.
                    if (paymentDetails != null && paymentDetails.hasCardFlag) {
                        if (paymentDetails.amountLength == 0) {
                            binding.statusBanner.root.setVisibility(paymentDetails.statusText != null && paymentDetails.statusText.equalsIgnoreCase("RW") ? View.VISIBLE : View.GONE);
                            binding.statusBanner.actionButton.setOnClickListener(view -> finishWithTopUp(view));
                            binding.statusBanner.dismissButton.setOnClickListener(view -> binding.statusBanner.root.setVisibility(View.GONE));
                        }
                    } else {
                        binding.infoPanel.root.setVisibility(View.VISIBLE);
                        binding.infoPanel.dismissButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v){
                                binding.infoPanel.root.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            // Returns RESULT_OK with onEnableTopUp set to true, which lets the caller tell a
            // top-up request apart from the plain close button.
            private void finishWithTopUp(View v) {
                Intent i = new Intent();
                i.putExtra("onEnableTopUp",true);
                setResult(RESULT_OK, i);
                UiUtil.theme = null;
                finish();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
        // The map is built for every payment, but logScreenEvent is called only inside the
        // card-flag branch below.
        eventParams.put("service_time", ElvevioEventService.getServiceTime());
        eventParams.put("isSuccess", isSuccess);

        // Without the card flag none of the amount or detail views are filled, so they keep their
        // layout defaults.
        if (paymentDetails.hasCardFlag) {
            eventParams.put("txnType", "LoadMoney");
            PaymentSummaryActivity.logScreenEvent(eventParams, PaymentSummaryActivity.this);

            binding.pendingView.setVisibility(View.GONE);
            binding.amountView.setVisibility(View.VISIBLE);
            binding.subtitleView.setVisibility(View.INVISIBLE);
            binding.amountView.setTypeface(ResourcesCompat.getFont(this, R.font.robotos_medium));

            // isPrimary fills cardDetails, isRefundable fills simpleDetails and the remaining case
            // fills extendedDetails; each path sets the amount text from the success flag.
            if (paymentDetails.isPrimary) {

                binding.txnIdView.setText(String.format(getString(R.string.summary_txn_id), paymentDetails.bankName == null ? "" : paymentDetails.bankName));
                binding.upiIdView.setText(paymentDetails.upiId);
                binding.cardDetails.bankCodeView.setText(paymentDetails.bankCode);

                // For card payments, remarks appear only on failure when non-empty, the payee and
                // branch rows are hidden and the value row shows dateText under the card-number
                // title.
                if (paymentDetails.isCardPayment) {
                    if (!paymentDetails.isSuccess && !TextUtils.isEmpty(paymentDetails.remarks)) {
                        binding.remarksView.setText(paymentDetails.remarks);
                        binding.remarksLabel.setVisibility(View.VISIBLE);
                        binding.remarksView.setVisibility(View.VISIBLE);
                    } else {
                        binding.remarksLabel.setVisibility(View.GONE);
                        binding.remarksView.setVisibility(View.GONE);
                    }

                    binding.cardDetails.payeeLabel.setVisibility(View.GONE);
                    binding.cardDetails.payeeView.setVisibility(View.GONE);
                    binding.cardDetails.ifscLabel.setVisibility(View.GONE);
                    binding.cardDetails.branchView.setVisibility(View.GONE);
                    binding.cardDetails.titleLabel.setText(getString(R.string.title_card_no));
                    binding.cardDetails.valueView.setText(paymentDetails.dateText);
                } else {
                    binding.cardDetails.payeeLabel.setVisibility(View.VISIBLE);
                    binding.cardDetails.payeeView.setVisibility(View.VISIBLE);
                    binding.cardDetails.ifscLabel.setVisibility(View.VISIBLE);
                    binding.cardDetails.branchView.setVisibility(View.VISIBLE);
                    binding.cardDetails.valueView.setText(paymentDetails.payerName);
                }

                binding.cardDetails.payeeView.setText(paymentDetails.payeeAddress);
                binding.cardDetails.ifscView.setText(paymentDetails.ifscCode);
                binding.cardDetails.branchView.setText(paymentDetails.branchName);
                binding.cardDetails.root.setVisibility(View.VISIBLE);

                if (paymentDetails.isSuccess) {
                    // "%.2f" rounds to two decimals using the default locale, so 12.5 becomes
                    // "12.50" and is inserted after the currency symbol.
                    binding.amountView.setText(
                            String.format(getString(R.string.amount_added_successfully),
                                    currencySymbol, String.format("%.2f", amount)));
                } else {
                    binding.amountView.setText(
                            String.format(getString(R.string.qr_amount_paid_failed),
                                    currencySymbol, String.format("%.2f", amount)));
                }
            } else if (paymentDetails.isRefundable) {
                bindSimpleDetails();
            } else {
                bindExtendedDetails();
            }
        }

        // The close icon finishes without setting a result, unlike closeButton, which sets
        // RESULT_OK on failure.
        binding.closeIcon.setOnClickListener(view -> {
            UiUtil.theme = null;
            finish();
        });

        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.downloadButton.setOnClickListener(this::onDownloadClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        // The toggle works from the current visibility of detailsLayout and swaps both the icon
        // and the label text to match.
        binding.expandToggle.setOnClickListener(v -> {
            if (binding.detailsLayout.getVisibility() == View.VISIBLE) {
                binding.detailsLayout.setVisibility(View.GONE);
                binding.expandToggle.setImageResource(R.drawable.ic_expand_more);
                binding.toggleText.setText("View Details");
            } else {
                binding.detailsLayout.setVisibility(View.VISIBLE);
                binding.expandToggle.setImageResource(R.drawable.ic_show_less);
                binding.toggleText.setText("Hide Details");
            }
        });

        binding.helpText.setOnClickListener(this::onHelpClick);
    }

    /**
     * Runs on the main thread; a null or empty saveRes[0] gives the generic error, and anything
     * else is appended to the file_saved_to text.
     */
    private void showSaveResult(String[] saveRes) {
        String resultMessage = saveRes[0] != null && !saveRes[0].isEmpty()
                ? getString(R.string.file_saved_to) + saveRes[0]
                : getString(R.string.error_generic_try_after_st);

        UiUtil.showToast(PaymentSummaryActivity.this, resultMessage);
    }
    /**
     * Captures receiptLayout, saves it through saveBitmapToGallery and shares it with a caption
     * chosen by success; a capture failure or null bitmap ends in the generic error toast.
     */
    public final void shareReceiptImage() {
        Bitmap bitmap;
        try {
            binding.receiptLayout.setDrawingCacheEnabled(true);
            binding.receiptLayout.buildDrawingCache(true);
            bitmap = binding.receiptLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            // The cache is disabled and destroyed after copying, so the copy is all that remains
            // and later drawing is not affected.
            binding.receiptLayout.setDrawingCacheEnabled(false);
            binding.receiptLayout.destroyDrawingCache();
            if (bitmap == null) {
                UiUtil.showToast(PaymentSummaryActivity.this, getString(R.string.error_generic_try_after_st));
                return;
            }
        } catch (Throwable th) {
            th.toString();
            UiUtil.showToast(PaymentSummaryActivity.this, getString(R.string.error_generic_try_after_st));
            return;
        }
        try {
            // The title is the elvevioQR_ prefix plus Date.toString(), and saveBitmapToGallery
            // adds the file extension.
            Uri yourBitmapUri = saveBitmapToGallery(PaymentSummaryActivity.this, bitmap, "elvevioQR_" + Calendar.getInstance().getTime());
            if (!paymentDetails.isSuccess)
                shareImage(yourBitmapUri, "Payment receipt - " + getString(R.string.app_name) + "!", "something went wrong here but this is not the case always! \ndownload " + getString(R.string.app_name) + " for super fast payment experience " + AppInfo.getAppLink());
            else
                shareImage(yourBitmapUri, "Payment receipt - " + getString(R.string.app_name) + "!", "Sharing with you a transaction I did using " + getString(R.string.app_name) + "! \ndownload " + getString(R.string.app_name) + " for super fast payment experience " + AppInfo.getAppLink());
        } catch (Throwable th) {
            // The nested try keeps any failure while showing the toast from escaping this method.
            try {
                th.toString();
                UiUtil.showToast(PaymentSummaryActivity.this, getString(R.string.error_generic_try_after_st));
            } catch (Throwable toastError) {
                toastError.toString();
            }
        }
    }

    /**
     * Fills the simpleDetails block, which is used for refundable payments that are not primary;
     * the payee row is hidden when payeeAddress is null or empty.
     */
    public final void bindSimpleDetails() {
        if (paymentDetails == null)
            return;

        binding.txnIdView.setText(String.format(getString(R.string.summary_txn_id), paymentDetails.bankName == null ? "" : paymentDetails.bankName));
        binding.upiIdView.setText(paymentDetails.upiId);
        binding.simpleDetails.bankCodeView.setText(paymentDetails.bankCode);
        binding.simpleDetails.payeeView.setText(paymentDetails.payeeAddress);
        binding.simpleDetails.ifscView.setText(paymentDetails.ifscCode);
        binding.simpleDetails.dateView.setText(paymentDetails.dateText);
        binding.simpleDetails.timeView.setText(paymentDetails.timeText);
        binding.simpleDetails.root.setVisibility(View.VISIBLE);

        binding.simpleDetails.payeeView.setVisibility(paymentDetails.payeeAddress == null || paymentDetails.payeeAddress.isEmpty() ? View.GONE : View.VISIBLE);
        binding.simpleDetails.payeeLabel.setVisibility(paymentDetails.payeeAddress == null || paymentDetails.payeeAddress.isEmpty() ? View.GONE : View.VISIBLE);

        if (paymentDetails.isSuccess)
            binding.amountView.setText(String.format(getString(R.string.amount_added_successfully), currencySymbol, String.format("%.2f", amount)));
        else
            binding.amountView.setText(String.format(getString(R.string.qr_amount_paid_failed), currencySymbol, String.format("%.2f", amount)));

    }
    /**
     * Fills extendedDetails; the masked account row hides when the value is empty, and IFSC is
     * shown only when it is non-empty and product_version is not 3.
     */
    public final void bindExtendedDetails() {
        if (paymentDetails == null)
            return;

        binding.txnIdView.setText(String.format(getString(R.string.summary_txn_id), paymentDetails.bankName == null ? "" : paymentDetails.bankName));
        binding.upiIdView.setText(paymentDetails.upiId);
        binding.extendedDetails.bankCodeView.setText(paymentDetails.bankCode);
        if (paymentDetails.maskedAccountNumber == null || paymentDetails.maskedAccountNumber.isEmpty()) {
            binding.extendedDetails.maskedAccountView.setVisibility(View.GONE);
            binding.extendedDetails.maskedAccountLabel.setVisibility(View.GONE);
        } else
           binding.extendedDetails.maskedAccountView.setText(paymentDetails.maskedAccountNumber);

        if(!TextUtils.isEmpty(paymentDetails.ifscCode) && getResources().getInteger(R.integer.product_version)!=3){
            binding.extendedDetails.ifscView.setVisibility(View.VISIBLE);
            binding.extendedDetails.ifscLabel.setVisibility(View.VISIBLE);
            binding.extendedDetails.ifscView.setText(paymentDetails.ifscCode);
        }
        binding.extendedDetails.root.setVisibility(View.VISIBLE);

        if(paymentDetails.isSuccess)
            binding.amountView.setText(String.format(getString(R.string.amount_added_successfully), currencySymbol, String.format("%.2f", amount)));
        else
            binding.amountView.setText(String.format(getString(R.string.qr_amount_paid_failed), currencySymbol, String.format("%.2f", amount)));
    }

    /**
     * Adds event_type 1 to the caller's map before sending it, so that map still carries the key
     * afterwards.
     */
    public static void logScreenEvent(HashMap eventParams, Activity activity) {
        eventParams.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_summery_screen", eventParams);
    }

    /**
     * Returns a shareable Uri or null on any exception: a MediaStore JPEG in Pictures/images on Q
     * and above, otherwise a PNG in the external cache images folder exposed through FileProvider.
     */
    public final Uri saveBitmapToGallery(Activity context, Bitmap bitmap, String title) {
        Uri imageUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "images");
                // A null insert result makes requireNonNull throw, which the catch below turns
                // into a null return.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                }
            } catch (java.lang.Exception e) {
                e.toString();
                return null;
            }
        } else {
            File imagesFolder = new File(getExternalCacheDir(), "images");
            try {
                // mkdirs returns false when the folder already exists, and its result is not
                // checked, so an existing folder is reused.
                imagesFolder.mkdirs();
                File file = new File(imagesFolder, title + ".png");
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality value of 85 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
                stream.flush();
                stream.close();
                // The authority is the package name plus ".fileprovider", so a provider with this
                // authority must be declared for getUriForFile to succeed.
                imageUri = FileProvider.getUriForFile(this, context.getPackageName() + ".fileprovider", file);
            } catch (java.lang.Exception e) {
                e.toString();
                return null;
            }
        }

        return imageUri;
    }

    /**
     * Every call creates its own single-thread executor; the one-element array lets the worker
     * lambda hand its result to the main-thread callback.
     */
    public final void saveReceiptInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        String[] saveRes = new String[1];

        executor.execute(() -> {
            try {
                // Any exception leaves saveRes[0] null, and showSaveResult turns that into the
                // generic error message.
                saveRes[0] = saveViewAsImage(binding.receiptLayout);
            } catch (Exception e) {
                e.toString();
            }

            // update UI on main thread
            handler.post(() -> {
                showSaveResult(saveRes);
            });
        });

        // shutdown lets the already queued save task finish and then ends the worker thread; it
        // does not cancel the task.
        executor.shutdown();
    }




    /**
     * Sends the image with a subject and text through a chooser, granting read and write Uri
     * access to every activity that can handle the send intent.
     */
    public final void shareImage(Uri uri, String subject, String content) {
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getApplicationContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(intent, "Select"));
    }

    /**
     * Applies the theme primary colour to each compound drawable of the view, skipping the
     * positions that have none.
     */
    public final void tintCompoundDrawables(TextView textView) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setTintList(ColorStateList.valueOf(Color.parseColor(colorTheme.getPrimaryColor())));
            }
        }
    }

    /**
     * super.onBackPressed() finishes the screen without setting a result, and the shared theme is
     * cleared afterwards.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        UiUtil.theme = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, because requestStoragePermission asks for a
        // single permission; on denial nothing happens and the flags stay as set.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isShare) {
                shareReceiptImage();
            } else if (isDownload) {
                saveReceiptInBackground();
            }

        }
    }

}
