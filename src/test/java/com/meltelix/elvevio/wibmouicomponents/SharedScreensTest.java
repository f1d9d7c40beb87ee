/*
 * Starts each shared screen as a Robolectric activity from an Intent with extras, and checks the
 * views it shows and the result it returns. The screens covered are CVV entry, the payment summary
 * for success and for failure, the success screen, the force-update screen and the camera/gallery
 * picker. UiUtil.theme is reset before every test. idle pumps the main looper. showFrames also
 * sleeps in real time and draws the decor, so animations driven by drawing can advance.
 */
package com.meltelix.elvevio.wibmouicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.elvevio.walletsdk.R;
import com.meltelix.elvevio.wibmouicomponents.statusscreen.ForceUpdateActivity;
import com.meltelix.elvevio.wibmouicomponents.statusscreen.SuccessActivity;
import com.meltelix.elvevio.wibmouicomponents.wibmocamera.ElvevioCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.model.PaymentInfo;
import info.AppInfo;

/**
 * The shared screens, each started as the host starts it: an Intent with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {
    /**
     * Robolectric's application, used to build the Intents and to read expected strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetTheme() {
        // theme is static, so resetting it keeps a theme set in one test from reaching the next.
        UiUtil.theme = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass as a display would, drawing a frame every 50 ms: MotionLayout animates on
     * draw, by the real clock.
     */
    private static void showFrames(Activity activity, int millis) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's size, so the decor must already be laid out; createBitmap
        // throws on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // For 800 ms this draws 16 frames, each after 50 ms of both real and looper time.
        for (int t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    @Test
    public void cvvIsReturnedAndAnEmptyOneRefused() {
        Intent intent = new Intent(app, CVVActivity.class).putExtra("cardMask", "**** **** 4321")
                .putExtra("cardAssociationId", "mastercard").putExtra("linkedCardType", "Credit")
                .putExtra("bankName", "Axis");
        CVVActivity cvv = Robolectric.buildActivity(CVVActivity.class, intent).setup().get();
        // The label combines the bank name with the word Bank, the card type and the last four
        // digits of the mask.
        assertEquals("Axis Bank Credit Card XX 4321", cvv.otpInfo.getText().toString());
        assertFalse(cvv.nextButton.isEnabled());

        // performClick runs the click listener even while the button is disabled, which is how
        // these error messages are reached.
        cvv.nextButton.performClick();
        assertEquals("Please enter CVV to proceed further", String.valueOf(cvv.pinLayout.getError()));
        // Two digits are not enough: the button stays disabled, the invalid-CVV error is shown,
        // and the screen stays open.
        cvv.pinEntry.setText("12");
        assertFalse(cvv.nextButton.isEnabled());
        cvv.nextButton.performClick();
        assertEquals(app.getString(R.string.ui_error_invalid_cvv), String.valueOf(cvv.pinLayout.getError()));
        assertFalse(cvv.isFinishing());

        // Three digits enable the button, and the click finishes the screen with RESULT_OK and the
        // digits in the cvv extra.
        cvv.pinEntry.setText("123");
        assertTrue(cvv.nextButton.isEnabled());
        cvv.nextButton.performClick();
        assertTrue(cvv.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cvv).getResultCode());
        assertEquals("123", shadowOf(cvv).getResultIntent().getStringExtra("cvv"));
    }

    /**
     * Builds a primary card payment. dateText carries the masked card number that the card-number
     * row shows, and remarks is shown only for a failed payment.
     */
    private static PaymentInfo payment(boolean success) {
        PaymentInfo info = new PaymentInfo("Ravi Kumar");
        info.isSuccess = success;
        info.hasCardFlag = true;
        info.isPrimary = true;
        info.isCardPayment = true;
        info.txnReference = "25050";
        info.bankName = "Axis";
        info.upiId = "ravi@axis";
        info.bankCode = "BR778899";
        info.dateText = "4111 XXXX XXXX 1111";
        info.remarks = "Card declined";
        info.statusText = "RW";
        return info;
    }

    @Test
    public void paymentSummaryShowsTheCardPayment() throws Exception {
        Intent intent = new Intent(app, PaymentSummaryActivity.class).putExtra("paymentDetails", payment(true));
        PaymentSummaryActivity summary = Robolectric.buildActivity(PaymentSummaryActivity.class, intent).setup().get();
        idle();
        // The symbol is read from the screen's own theme, so the expected text matches whatever
        // symbol is configured.
        String symbol = summary.colorTheme.getCurrencySymbol();
        assertEquals(String.format(app.getString(R.string.amount_added_successfully), symbol, "250.50"),
                summary.binding.amountView.getText().toString());
        // The transaction-id line is formatted with the bank name.
        assertEquals(String.format(app.getString(R.string.summary_txn_id), "Axis"), summary.binding.txnIdView.getText().toString());
        assertEquals("ravi@axis", summary.binding.upiIdView.getText().toString());
        assertEquals(View.VISIBLE, summary.binding.cardDetails.root.getVisibility());
        assertEquals("BR778899", summary.binding.cardDetails.bankCodeView.getText().toString());
        assertEquals(app.getString(R.string.title_card_no), summary.binding.cardDetails.titleLabel.getText().toString());
        assertEquals("4111 XXXX XXXX 1111", summary.binding.cardDetails.valueView.getText().toString());
        assertEquals(View.GONE, summary.binding.remarksView.getVisibility());

        // The toggle collapses the details and changes its label to View Details.
        summary.binding.expandToggle.performClick();
        assertEquals(View.GONE, summary.binding.detailsLayout.getVisibility());
        assertEquals("View Details", summary.binding.toggleText.getText().toString());

        // once the reveal has run, the top-up banner offers auto top-up and returns onEnableTopUp
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        showFrames(summary, 800);
        assertEquals(View.VISIBLE, summary.binding.statusBanner.root.getVisibility());
        summary.binding.statusBanner.actionButton.performClick();
        assertTrue(shadowOf(summary).getResultIntent().getBooleanExtra("onEnableTopUp", false));
    }

    @Test
    public void failedPaymentShowsRemarksAndClosesWithOk() {
        Intent intent = new Intent(app, PaymentSummaryActivity.class).putExtra("paymentDetails", payment(false));
        PaymentSummaryActivity summary = Robolectric.buildActivity(PaymentSummaryActivity.class, intent).setup().get();
        // 200 ms of looper time lets the delayed setup of the failed-payment view run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(summary.binding.amountView.getText().toString().startsWith("Payment of"));
        assertEquals("Card declined", summary.binding.remarksView.getText().toString());
        // On a failed payment the close button is labelled retry, but tapping it still finishes
        // with RESULT_OK.
        assertEquals(app.getString(R.string.label_retry), summary.binding.closeButton.getText().toString());

        summary.binding.closeButton.performClick();
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
    }

    @Test
    public void successScreenShowsItsTitleAndFinishesOnDone() {
        Intent intent = new Intent(app, SuccessActivity.class).putExtra("EXTRA_SUCCESS_TEXT", "Money sent!");
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        assertEquals("Money sent!", success.binding.titleText.getText().toString());
        success.binding.actionButton.performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void forceUpdateOpensTheStoreLink() throws Exception {
        Bundle meta = new Bundle();
        meta.putString("elvevio.update.url", "market://details?id=com.elvevio.host");
        // AppInfo.init reads the update URL from the application meta-data, so the meta-data must
        // be set before init and before the screen is launched.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AppInfo.init(app);

        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        assertEquals(String.format(app.getString(R.string.app_has_been_updated), app.getString(R.string.app_name)),
                update.binding.titleText.getText().toString());
        update.binding.updateButton.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elvevio.host", store.getDataString());
        // Launching the store link leaves the update screen open.
        assertFalse(update.isFinishing());
    }

    @Test
    public void takePhotoHandsTheSavedImageBack() throws Exception {
        // With the permission already granted, the screen goes straight to its source chooser.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the photos go to the first external media folder, as on a device with shared storage
        ShadowEnvironment.addExternalDir("sdcard");
        Intent intent = new Intent(app, ElvevioCameraActivity.class).putExtra("CameraLensOption", 1);
        ElvevioCameraActivity camera = Robolectric.buildActivity(ElvevioCameraActivity.class, intent).setup().get();
        // Item 0 of the chooser opens the in-app camera; item 1 opens the gallery picker.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        idle();
        View cameraView = camera.findViewById(R.id.elvevioCustomCamera);
        assertEquals(View.VISIBLE, cameraView.getVisibility());

        camera.findViewById(R.id.camera_capture_button).performClick();
        // Capture completes asynchronously, so the test polls for up to 250 × 20 ms, about five
        // seconds, for the screen to finish.
        for (int i = 0; i < 250 && !camera.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Bitmap photo = shadowOf(camera).getResultIntent().getParcelableExtra("result");
        assertNotNull(photo);
        assertEquals(64, photo.getWidth());
        // The captured image must also have been saved to the first external media folder.
        assertTrue(app.getExternalMediaDirs()[0].list().length > 0);
    }

    @Test
    public void backingOutOfTheGalleryCancels() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ElvevioCameraActivity camera = Robolectric.buildActivity(ElvevioCameraActivity.class,
                new Intent(app, ElvevioCameraActivity.class)).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        // A cancelled gallery pick finishes the screen with RESULT_CANCELED.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void largeGalleryPhotoComesBackScaledDown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File big = new File(app.getCacheDir(), "big.png");
        try (OutputStream out = new FileOutputStream(big)) {
            // The 1600 × 1200 image is written to the cache so that a file Uri can be returned as
            // the gallery pick.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ElvevioCameraActivity camera = Robolectric.buildActivity(ElvevioCameraActivity.class,
                new Intent(app, ElvevioCameraActivity.class)).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        Bitmap photo = shadowOf(camera).getResultIntent().getParcelableExtra("result");
        // 320 × 240 is the source divided by 5 on each side, which keeps the 4:3 ratio.
        assertEquals(320, photo.getWidth());
        assertEquals(240, photo.getHeight());
    }
}
