/*
 * Shows a transaction date-range chooser either as a bottom sheet dialog or as a full page,
 * depending on the static isForDialog switch. The preset buttons and the custom option write
 * one-hot static FilterFlags, and SingleSelector restyles the buttons and the custom date row from
 * those flags. In dialog form the select button reports the range to the static FilterListener and
 * dismisses. In page form it asks for an email address and posts a statement request for the
 * range, popping the back stack on a 200 result. The two date fields are masked into dd/MM/yyyy as
 * typed and checked against today and against each other; select stays disabled until both are
 * valid.
 */
package com.elvevio.walletsdk.txn.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.DatePickerBinding;
import com.elvevio.walletsdk.databinding.MonthFilterBottomsheetBinding;
import com.elvevio.walletsdk.transactions.filter.FilterAdapter;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI.EmailTxnRequest;

import app.prefs.UserSessionPrefs;
import app.theme.DialogCallback;
import app.theme.ThemeConfig;

import filtermodel.TxnFilterItem;
import filterstate.FilterFlags;
import repository.WalletRepository;
import api.EmailStatementApi;

import viewmodel.WalletServiceViewModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the adapter's checkbox callback so that ticking a filter row updates txnFilterList.
 */
public class MonthFilterBottomSheet extends BottomSheetDialogFragment implements FilterAdapter.FilterFragmentListener {
    private static String TAG = "FilterBottomSheet";
    /**
     * Held statically, so the listener set by newInstance is shared by every instance and outlives
     * the fragment it was created with.
     */
    private static FilterListener mFilterListener;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Filter rows whose checked state onCheckClicked updates by label.
     */
    private ArrayList<TxnFilterItem> txnFilterList = new ArrayList<>();
    private MonthFilterBottomsheetBinding bottomsheetBinding;
    /**
     * Validity of each custom date field, set by the field watchers and cleared by resetFlags; in
     * custom mode select is enabled only while both are true.
     */
    private boolean endDateValid;
    private boolean startDateValid;
    private ThemeConfig configData;
    /**
     * Custom range as dd/MM/yyyy display text, restored into the fields by SingleSelector and
     * refreshed by callDateRangeCallback.
     */
    private String strStartDate;
    private String strEndDate;
    /**
     * Months in the active preset, 0 for a custom range.
     */
    private int monthSelected;
    /**
     * Static and public: chooses dialog or page setup for every instance, and is read when each
     * instance builds its dialog or view.
     */
    public static boolean isForDialog = false;
    private WalletServiceViewModel walletServiceViewModel;
    private static final int REQUEST_CODE_EMAIL_STATEMENT = 101;

    private AlertDialogFragment alertMessageDialogv2;
    /**
     * Becomes REQUEST_CODE_EMAIL_STATEMENT once a statement is sent; the launcher callback pops
     * the back stack only in that case.
     */
    private int requestCode;

    /**
     * Registered during construction, before the fragment is created, as registerForActivityResult
     * requires; the returned result data is not read.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (requestCode == REQUEST_CODE_EMAIL_STATEMENT) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }
    );
    /**
     * Opens a non-cancelable email prompt, prefilled with the stored default address; the
     * statement is sent only once the entered text fits the address pattern.
     */
    private void askEmailId() {
        String title = getString(R.string.title_email);
        String btnText = getString(R.string.proceed_btn);
        alertMessageDialogv2 = AlertDialogFragment.newInstanceWithListener(
                title,
                null,
                btnText, new DialogCallback() {
                    @Override
                    public void onAccept() {

                    }

                    @Override
                    public void onDismissRequest(@NonNull DialogFragment dialog) {
                        // The dialog is closed only here, after validation; a missing input field
                        // yields an empty string, which fails the pattern.
                        String message = "";
                        if (alertMessageDialogv2 != null) {
                            message = alertMessageDialogv2.inputField != null ? alertMessageDialogv2.inputField.getText().toString() : "";
                        }
                        message = message.trim();
                        // Local part of letters, digits, dot, underscore or hyphen, then @, a
                        // domain label and at least one dot-separated label. matches() needs the
                        // whole trimmed text to fit, so user@host without a dot is rejected.
                        Pattern pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
                        Matcher m = pattern.matcher(message);
                        if(!m.matches()) {
                            // The error is shown on the still-open dialog so the address can be
                            // corrected.
                            alertMessageDialogv2.showInputError(getString(R.string.email_error_msg));
                        } else {
                            dialog.dismiss();
                            emailStatement(message);
                        }
                    }

                    @Override
                    public void onShown(@NonNull DialogFragment dialog) {

                    }
                }
        );
        // Back and outside taps do not close it, so the validation path above is the only way out.
        alertMessageDialogv2.setCancelable(false);
        alertMessageDialogv2.alertImageRes = R.drawable.ic_download_icon;
        // An empty or missing stored email leaves the field blank instead of prefilling an empty
        // string.
        alertMessageDialogv2.inputText = TextUtils.isEmpty(UserSessionPrefs.getDefaultEmail()) ? null : UserSessionPrefs.getDefaultEmail();
        alertMessageDialogv2.inputHint = "Type Email ID Here";
        alertMessageDialogv2.show(getChildFragmentManager(), "");
    }
    /**
     * Builds the request range in yyyy-MM-dd and posts it; a preset spans from today minus the
     * selected months up to today.
     */
    private void emailStatement(String email) {
        // a custom range sends the entered dates, otherwise the range ends today
        String fromDate = !FilterFlags.custom ? getDateFromMonths(getMonthSelected()) : getFormattedDate(bottomsheetBinding.editTextStart.getText().toString());
        // With threeMonth set, fromDate is today's day three calendar months back and toDate is
        // today.
        String toDate = !FilterFlags.custom ? getDateFromMonths(0) : getFormattedDate(bottomsheetBinding.editTextEnd.getText().toString());
        EmailTxnRequest emailTxnRequest = new EmailTxnRequest(fromDate, toDate, email);

        WalletRepository.getInstance();
        EmailStatementApi service = ApiClient.getRetrofit(EmailStatementApi.class, null);
        // Observed with this fragment as lifecycle owner, so the result arrives only while the
        // fragment is active.
        service.sendStatement(emailTxnRequest).observe(this, apiCallResponse -> {
            // Success is a response code of "200", compared ignoring case; a null resource or code
            // falls through to the error branches.
            if (apiCallResponse.getResource() != null && apiCallResponse.getResource().getResCode() != null && apiCallResponse.getResource().getResCode().equalsIgnoreCase("200")) {
                // Set before popping, so a later activity result also pops the back stack.
                requestCode = REQUEST_CODE_EMAIL_STATEMENT;
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (apiCallResponse.getResource() != null && apiCallResponse.getResource().getResDesc() != null) {
                // Shows the server's description when present, otherwise a generic error message.
                UiUtil.showToast(getContext(), apiCallResponse.getResource().getResDesc());
            } else {
                UiUtil.showToast(getContext(), getString(R.string.generic_payment_error));
            }
        });
    }
    /**
     * Updates every row whose label equals name ignoring case, so duplicate labels all change; an
     * unknown name changes nothing.
     */
    @Override
    public void onCheckClicked(boolean isChecked, String name) {
        for (int i = 0; i < txnFilterList.size(); i++) {
            if (txnFilterList.get(i).label.equalsIgnoreCase(name)) {
                txnFilterList.get(i).checked = isChecked;
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    /**
     * Repaints every option from the static FilterFlags and syncs the custom date row; it has to
     * run after each flag change for the UI to match.
     */
    private void SingleSelector() {
        if (FilterFlags.oneMonth) {
            sbtnSelector(true, bottomsheetBinding.buttonOneMonth);
        } else {
            sbtnSelector(false, bottomsheetBinding.buttonOneMonth);
        }

        if (FilterFlags.threeMonth) {
            sbtnSelector(true, bottomsheetBinding.buttonThreeMonth);
        } else {
            sbtnSelector(false, bottomsheetBinding.buttonThreeMonth);
        }

        if (FilterFlags.sixMonth) {
            sbtnSelector(true, bottomsheetBinding.buttonSixMonth);
        } else {
            sbtnSelector(false, bottomsheetBinding.buttonSixMonth);
        }

        if (FilterFlags.oneYear) {
            sbtnSelector(true, bottomsheetBinding.buttonOneYear);
        } else {
            sbtnSelector(false, bottomsheetBinding.buttonOneYear);
        }

        // Setting the stored text runs each field's watcher, which reformats the text and
        // recomputes validity and the select button, so the handleSelect call before it only sets
        // a starting state.
        if (FilterFlags.custom) {
            sbtnSelector(true, bottomsheetBinding.buttonCustom);
            handleSelect(startDateValid && endDateValid);
            bottomsheetBinding.editTextStart.setText(strStartDate);
            bottomsheetBinding.editTextEnd.setText(strEndDate);
            bottomsheetBinding.linearDates.setVisibility(View.VISIBLE);
            // Focus lands on the start field so typing begins there.
            bottomsheetBinding.editTextStart.requestFocus();
        } else {
            bottomsheetBinding.linearDates.setVisibility(View.GONE);
            sbtnSelector(false, bottomsheetBinding.buttonCustom);
            // Presets need no dates, so outside custom mode select is always enabled.
            handleSelect(true);
        }
    }

    /**
     * Reports the active choice: a preset passes its month count and button label with null dates,
     * and custom passes 0 with both dates converted to yyyy-MM-dd. With no flag set, nothing is
     * reported.
     */
    private void callDateRangeCallback() {

        if (mFilterListener == null) {
            return;
        }

        monthSelected = getMonthSelected();

        if (FilterFlags.oneMonth) {
            mFilterListener.onDateRange(1, null, null, bottomsheetBinding.buttonOneMonth.getText().toString());
        } else if (FilterFlags.threeMonth) {
            mFilterListener.onDateRange(3, null, null, bottomsheetBinding.buttonThreeMonth.getText().toString());
        } else if (FilterFlags.sixMonth) {
            mFilterListener.onDateRange(6, null, null, bottomsheetBinding.buttonSixMonth.getText().toString());
        } else if (FilterFlags.oneYear) {
            mFilterListener.onDateRange(12, null, null, bottomsheetBinding.buttonOneYear.getText().toString());
        } else if (FilterFlags.custom) {
            // The raw display text is kept so that SingleSelector restores the same custom range
            // later.
            strStartDate = bottomsheetBinding.editTextStart.getText().toString();
            strEndDate = bottomsheetBinding.editTextEnd.getText().toString();
            mFilterListener.onDateRange(0, getFormattedDate(bottomsheetBinding.editTextStart.getText().toString()), getFormattedDate(bottomsheetBinding.editTextEnd.getText().toString()),
                    bottomsheetBinding.buttonCustom.getText().toString());
        }
    }

    /**
     * Returns true only when the given day lies after the current moment; the parsed date is
     * midnight, so today counts as not in the future while tomorrow does. A parse failure returns
     * false.
     */
    private boolean checkDate(int day, int month, int year) {
        boolean isDateHigherCurrentDAte = false;
        Calendar cal = Calendar.getInstance();

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy"); //Set your date format
        java.util.Date currentDate = null;
        try {
            // Joined without zero padding; the default lenient parser still reads single digits,
            // e.g. 5-3 as day 05 of month 03.
            currentDate = dateFormat.parse(day + "-" + month + "-" + year);
            cal.setTime(new java.util.Date());
            isDateHigherCurrentDAte = currentDate.after(cal.getTime());
            return isDateHigherCurrentDAte; //Check whether the date is higher or not
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Formats the picker's selection as dd/MM/yyyy; DatePicker and Calendar both use zero-based
     * months, so picker month 0 is written as 01.
     */
    private String getDate(DatePickerBinding datePickerBinding) {
        int selectedDay = datePickerBinding.datePicker.getDayOfMonth();
        int selectedMonth = datePickerBinding.datePicker.getMonth();
        int selectedYear = datePickerBinding.datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(selectedYear, selectedMonth, selectedDay);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(calendar.getTime());

        return date;
    }

    /**
     * Returns today minus the given months as yyyy-MM-dd, or today itself for 0.
     */
    private String getDateFromMonths(int months) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US); //Set your date format
        java.util.Date currentDate = new java.util.Date();//Get current date of system
        cal.setTime(currentDate);

        if (months != 0)
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - months);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Fixed list of four account-type labels, in display order.
     */
    private List<String> getFilters() {
        List<String> list = new ArrayList<>();
        list.add("Bank Account");
        list.add("Debit Card");
        list.add("Credit Card");
        list.add("Wallet Card");
        return list;
    }

    /**
     * Converts dd/MM/yyyy to yyyy-MM-dd, e.g. 07/03 plus a four-digit year becomes that year
     * followed by -03-07. Text that does not parse, such as the DD/MM/YYYY placeholder, is
     * returned unchanged.
     */
    private String getFormattedDate(String date_str) {
        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String sdate = date_str;
        try {
            java.util.Date dateObj = curFormater.parse(sdate);
            return postFormater.format(dateObj);
        } catch (Exception e) {
            return sdate;
        }
    }

    /**
     * Flags are checked in a fixed order, so if several were set the shortest span wins; 0 means
     * custom or nothing selected.
     */
    private int getMonthSelected() {
        if (FilterFlags.oneMonth) {
            return 1;
        }

        if (FilterFlags.threeMonth) {
            return 3;
        }


        if (FilterFlags.sixMonth) {
            return 6;
        }

        if (FilterFlags.oneYear) {
            return 12;
        }

        return 0;
    }

    /**
     * @description check extras bundle and update local variables
     */
    private void handleExtrasFlag() {
        // Without arguments, the current flags and stored dates are left as they are.
        if (getArguments() == null) {
            return;
        }

        // A missing EXTRA_SELECTED reads as 0 and so selects custom mode.
        monthSelected = getArguments().getInt("EXTRA_SELECTED");
        strStartDate = getArguments().getString("EXTRA_START");
        strEndDate = getArguments().getString("EXTRA_END");

        setMonthFlag(monthSelected);
        // A restored custom range is treated as already valid, so the select button starts
        // enabled.
        if (monthSelected == 0) {
            startDateValid = true;
            endDateValid = true;
        }
    }

    /**
     * Enables or disables the select button and greys its text while disabled.
     */
    private void handleSelect(boolean show) {
        bottomsheetBinding.buttonMonthSelect.setEnabled(show);
        int textColor = requireActivity().getColor(show ? R.color.white_color:R.color.colorInactiveButton);
        bottomsheetBinding.buttonMonthSelect.setTextColor(textColor);
    }

    /**
     * @description Perfrom UI intialisation with updated values
     */
    private void initUI() {
        // Styles the buttons from the flags set by handleExtrasFlag before any listener is
        // attached.
        SingleSelector();

        // Cancel closes the dialog; close pops the activity back stack for the page form.
        bottomsheetBinding.imageCancel.setOnClickListener(v -> dismiss());

        bottomsheetBinding.imageClose.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());//perform back press

        // The dialog form reports the range and closes; the page form asks for an email and sends
        // a statement instead.
        bottomsheetBinding.buttonMonthSelect.setOnClickListener(v -> {
            if (isForDialog) {
                callDateRangeCallback();
                dismiss();
            } else {
                askEmailId();
            }
        });

        // Each preset resets all flags and both date validities before setting its own, which
        // keeps exactly one flag on.
        bottomsheetBinding.buttonOneYear.setOnClickListener(v -> {
            resetFlags();
            FilterFlags.oneYear = true;
            SingleSelector();
        });

        bottomsheetBinding.buttonOneMonth.setOnClickListener(v -> {
            resetFlags();
            FilterFlags.oneMonth = true;
            SingleSelector();
        });

        bottomsheetBinding.buttonThreeMonth.setOnClickListener(v -> {
            resetFlags();
            FilterFlags.threeMonth = true;
            SingleSelector();
        });

        bottomsheetBinding.buttonSixMonth.setOnClickListener(v -> {
            resetFlags();
            FilterFlags.sixMonth = true;
            SingleSelector();
        });

        bottomsheetBinding.buttonCustom.setOnClickListener(v -> {
            resetFlags();
            FilterFlags.custom = true;
            bottomsheetBinding.linearDates.setVisibility(View.VISIBLE);
            // Choosing custom clears the stored dates, so SingleSelector writes empty text and the
            // watchers show the DD/MM/YYYY placeholder with errors.
            strStartDate = "";
            strEndDate = "";
            SingleSelector();
        });

        // The calendar icons open the picker for the matching field; the chosen date runs through
        // the same watcher as typed text.
        bottomsheetBinding.layoutEndDate.setEndIconOnClickListener(v -> showCustomDialog(false));

        bottomsheetBinding.layoutDate.setEndIconOnClickListener(v -> showCustomDialog(true));

        // Swaps in the blue border drawable while the field has focus.
        bottomsheetBinding.editTextStart.setOnFocusChangeListener((v, hasFocus) -> bottomsheetBinding.editTextStart.setBackground(
                hasFocus ? requireActivity().getDrawable(R.drawable.edit_blue_boarder) : requireActivity().getDrawable(R.drawable.edit_boarder)));

        bottomsheetBinding.editTextEnd.setOnFocusChangeListener((v, hasFocus) -> bottomsheetBinding.editTextEnd.setBackground(
                hasFocus ? requireActivity().getDrawable(R.drawable.edit_blue_boarder) : requireActivity().getDrawable(R.drawable.edit_boarder)));

        // Masks the start field into DD/MM/YYYY while typing and validates a complete date.
        bottomsheetBinding.editTextStart.addTextChangedListener(new TextWatcher() {
            // The last text this watcher wrote; equal text is ignored, which stops the watcher's
            // own setText from looping.
            String lastText = "";
            final Calendar parsedCalendar = Calendar.getInstance();
            Calendar currentCalendar = Calendar.getInstance();

            @Override
            public void onTextChanged(CharSequence fullDateString, int start, int before, int count) {
                if (!fullDateString.toString()
                        .equals(lastText)) {

                    // Keeps digits only: the pattern strips every non-digit and every dot.
                    String cleanString = fullDateString.toString()
                            .replaceAll("[^\\d.]|\\.", "");
                    String oldString = lastText.replaceAll("[^\\d.]|\\.", "");

                    // The cursor goes after the typed digits plus one slash per finished two-digit
                    // group, at most two; three digits give position 4, just after the 3 in
                    // 12/3M/YYYY.
                    int cursorPosition = cleanString.length();

                    for (int i = 2; i <= cleanString.length() && i < 6; i += 2) {
                        cursorPosition++;
                    }

                    // Unchanged digits mean a slash or placeholder was deleted, so the cursor
                    // steps back one place.
                    if (cleanString.equals(oldString)) {
                        cursorPosition--;
                    }

                    String cleanResult;
                    int dayInt;
                    int monthInt;
                    int yearInt;

                    // Fewer than eight digits are padded with the matching placeholder letters,
                    // e.g. 123 becomes 123MYYYY; the zero date parts mark the date as incomplete.
                    if (cleanString.length() < 8) {
                        cleanResult = cleanString + "DDMMYYYY".substring(cleanString.length());
                        dayInt = 0;
                        monthInt = 0;
                        yearInt = 0;
                    } else {
                        // Only the first eight digits are used; anything typed past the year is
                        // dropped.
                        String day = cleanString.substring(0, 2);
                        String mon = cleanString.substring(2, 4);
                        String year = cleanString.substring(4, 8);

                        monthInt = Integer.parseInt(mon);
                        dayInt = Integer.parseInt(day);
                        yearInt = Integer.parseInt(year);

                        // Month 00 becomes 1, and anything above 12 becomes the current month.
                        if (monthInt < 1) {
                            monthInt = 1;
                        } else if (monthInt > 12) {
                            monthInt = currentCalendar.get(Calendar.MONTH) + 1;
                        }
                        parsedCalendar.set(Calendar.MONTH, monthInt - 1);

                        // The year is clamped between 1900 and the current year, so it always
                        // formats as four digits.
                        if (yearInt < 1900) {
                            yearInt = 1900;
                        } else if (yearInt > currentCalendar.get(Calendar.YEAR)) {
                            yearInt = currentCalendar.get(Calendar.YEAR);
                        }
                        parsedCalendar.set(Calendar.YEAR, yearInt);

                        // The day is capped at the length of the chosen month in the chosen year,
                        // e.g. 31 in month 02 of a leap year becomes 29; day 00 is not raised.
                        if (dayInt > parsedCalendar.getActualMaximum(Calendar.DATE)) {
                            dayInt = parsedCalendar.getActualMaximum(Calendar.DATE);
                        }

                        cleanResult = String.format("%02d%02d%02d", dayInt, monthInt, yearInt);

                    }

                    // Inserts the slashes, e.g. 123MYYYY is shown as 12/3M/YYYY.
                    cleanResult = String.format("%s/%s/%s", cleanResult.substring(0, 2), cleanResult.substring(2, 4), cleanResult.substring(4, 8));
                    if (cursorPosition < 0) cursorPosition = 0;

                    // Stored before setText so the nested callback that setText triggers sees
                    // equal text and returns at once.
                    lastText = cleanResult;
                    bottomsheetBinding.editTextStart.setText(lastText);
                    // The cursor is capped at the ten-character text length.
                    bottomsheetBinding.editTextStart.setSelection(cursorPosition >= lastText.length() ? lastText.length() : cursorPosition);

                    // Only a complete date with no placeholder letters is checked. A complete
                    // start date is invalid if it lies in the future or after a valid end date.
                    if (!bottomsheetBinding.editTextStart.getText()
                            .toString()
                            .contains("M")
                            && !bottomsheetBinding.editTextStart.getText()
                            .toString()
                            .contains("D")
                            && !bottomsheetBinding.editTextStart.getText()
                            .toString()
                            .contains("Y")) {
                        // A future date, or one after a valid end date, is rejected; otherwise
                        // focus moves to the end field if it still needs a date, else to the
                        // select button.
                        if (checkDate(dayInt, monthInt, yearInt) || endDateCheck(dayInt, monthInt, yearInt)) {
                            bottomsheetBinding.layoutDate.setError("Incorrect date");
                            bottomsheetBinding.layoutDate.setErrorEnabled(true);
                            startDateValid = false;
                        } else {
                            bottomsheetBinding.layoutDate.setErrorEnabled(false);
                            startDateValid = true;
                            if (!endDateValid) {
                                bottomsheetBinding.editTextEnd.requestFocus();
                            } else {
                                bottomsheetBinding.buttonMonthSelect.requestFocus();
                            }
                        }
                    } else {
                        // An incomplete date is flagged at once, including the bare placeholder.
                        bottomsheetBinding.layoutDate.setError("Incorrect date");
                        bottomsheetBinding.layoutDate.setErrorEnabled(true);
                        startDateValid = false;
                    }
                    // Select is enabled only while both fields hold valid dates.
                    handleSelect(startDateValid && endDateValid);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence fullDateString, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same mask as the start field; a complete end date is rejected if it lies in the future
        // or before a valid start date.
        bottomsheetBinding.editTextEnd.addTextChangedListener(new TextWatcher() {
            String lastText = "";
            final Calendar parsedCalendar = Calendar.getInstance();
            Calendar currentCalendar = Calendar.getInstance();

            @Override
            public void onTextChanged(CharSequence fullDateString, int start, int before, int count) {

                if (!fullDateString.toString()
                        .equals(lastText)) {

                    String cleanString = fullDateString.toString()
                            .replaceAll("[^\\d.]|\\.", "");
                    String oldString = lastText.replaceAll("[^\\d.]|\\.", "");

                    int cursorPosition = cleanString.length();

                    for (int i = 2; i <= cleanString.length() && i < 6; i += 2) {
                        cursorPosition++;
                    }

                    if (cleanString.equals(oldString)) {
                        cursorPosition--;
                    }

                    String cleanResult;
                    int dayInt;
                    int monthInt;
                    int yearInt;

                    if (cleanString.length() < 8) {
                        cleanResult = cleanString + "DDMMYYYY".substring(cleanString.length());
                        dayInt = 0;
                        monthInt = 0;
                        yearInt = 0;
                    } else {
                        String day = cleanString.substring(0, 2);
                        String mon = cleanString.substring(2, 4);
                        String year = cleanString.substring(4, 8);

                        monthInt = Integer.parseInt(mon);
                        dayInt = Integer.parseInt(day);
                        yearInt = Integer.parseInt(year);

                        if (monthInt < 1) {
                            monthInt = 1;
                        } else if (monthInt > 12) {
                            monthInt = currentCalendar.get(Calendar.MONTH) + 1;
                        }
                        parsedCalendar.set(Calendar.MONTH, monthInt - 1);

                        if (yearInt < 1900) {
                            yearInt = 1900;
                        } else if (yearInt > currentCalendar.get(Calendar.YEAR)) {
                            yearInt = currentCalendar.get(Calendar.YEAR);
                        }
                        parsedCalendar.set(Calendar.YEAR, yearInt);

                        if (dayInt > parsedCalendar.getActualMaximum(Calendar.DATE)) {
                            dayInt = parsedCalendar.getActualMaximum(Calendar.DATE);
                        }

                        cleanResult = String.format("%02d%02d%02d", dayInt, monthInt, yearInt);

                    }

                    cleanResult = String.format("%s/%s/%s", cleanResult.substring(0, 2), cleanResult.substring(2, 4), cleanResult.substring(4, 8));
                    if (cursorPosition < 0) cursorPosition = 0;

                    lastText = cleanResult;
                    bottomsheetBinding.editTextEnd.setText(lastText);
                    bottomsheetBinding.editTextEnd.setSelection(cursorPosition >= lastText.length() ? lastText.length() : cursorPosition);

                    if (!bottomsheetBinding.editTextEnd.getText()
                            .toString()
                            .contains("M")
                            && !bottomsheetBinding.editTextEnd.getText()
                            .toString()
                            .contains("D")
                            && !bottomsheetBinding.editTextEnd.getText()
                            .toString()
                            .contains("Y")) {
                        // An end date on the same day as the start passes, since only an earlier
                        // one fails.
                        if (checkDate(dayInt, monthInt, yearInt) || startDateCheck(dayInt, monthInt, yearInt)) {
                            bottomsheetBinding.layoutEndDate.setError("Incorrect date");
                            bottomsheetBinding.layoutEndDate.setErrorEnabled(true);
                            endDateValid = false;
                        } else {
                            bottomsheetBinding.layoutEndDate.setErrorEnabled(false);
                            endDateValid = true;
                            // Focus goes back to the start field if it still needs a date.
                            if (!startDateValid) {
                                bottomsheetBinding.editTextStart.requestFocus();
                            } else {
                                bottomsheetBinding.buttonMonthSelect.requestFocus();
                            }
                        }
                    } else {
                        bottomsheetBinding.layoutEndDate.setError("Incorrect date");
                        bottomsheetBinding.layoutEndDate.setErrorEnabled(true);
                        endDateValid = false;
                    }
                    handleSelect(startDateValid && endDateValid);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence fullDateString, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Stores the listener in the shared static field rather than in the instance or its arguments,
     * so a fragment recreated by the system gets whatever listener was set last.
     */
    public static MonthFilterBottomSheet newInstance(FilterListener listener) {
        MonthFilterBottomSheet bottomSheet = new MonthFilterBottomSheet();
        mFilterListener = listener;
        return bottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * In dialog form all setup happens here, because onCreateView then returns the base view; the
     * inflated layout becomes the dialog content.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        configData = UiUtil.getTheme(requireActivity());
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomsheetBinding = DataBindingUtil.bind(View.inflate(getContext(), R.layout.month_filter_bottomsheet, null));
        bottomsheetBinding.setData(configData);
        bottomSheetDialog.setContentView(bottomsheetBinding.getRoot());

        View view;

        // The sheet container is the parent of the content root only after setContentView, and the
        // behaviour is looked up on it, so this has to follow setContentView.
        view = (View) bottomsheetBinding.getRoot().getParent();

        bottomSheetBehavior = BottomSheetBehavior.from(view);

        if (isForDialog) {
            handleExtrasFlag();
            initUI();
        }

        // Adjust-pan on the host window keeps the focused date field visible above the keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        bottomSheetBehavior.addBottomSheetCallback(new StateChangeCallback());

        return bottomSheetDialog;
    }

    /**
     * In page form this builds the layout, the view model and a white full-page style; in dialog
     * form it defers to the base class, since onCreateDialog already set the content.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        configData = UiUtil.getTheme(requireActivity());
        if  (isForDialog) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Arguments are read before initUI so the initial selection is restored.
            handleExtrasFlag();
            bottomsheetBinding = DataBindingUtil.inflate(inflater, R.layout.month_filter_bottomsheet, container, false);
            walletServiceViewModel = new ViewModelProvider(this).get(WalletServiceViewModel.class);
            bottomsheetBinding.setData(configData);
            UiUtil.applyBackground(requireActivity(), bottomsheetBinding.bottomSheet);

            UiUtil.applyStatusBarColor(requireActivity());
            bottomsheetBinding.bottomSheet.setBackground(null);
            bottomsheetBinding.bottomSheet.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.iap_white));
            bottomsheetBinding.linearMain.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.iap_white));
            // The page form shows the close icon and hides the dialog's cancel icon.
            bottomsheetBinding.imageClose.setVisibility(View.VISIBLE);
            bottomsheetBinding.imageCancel.setVisibility(View.GONE);

            initUI();
            return bottomsheetBinding.getRoot();
        }
    }

    /**
     * Returns true when the given end date falls before the start field's date; with no valid
     * start date, or text that does not parse, it returns false and the end date passes.
     */
    private boolean startDateCheck(int day, int month, int year) {
        boolean isDateLowerStartDAte = false;
        Calendar cal = Calendar.getInstance();

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy"); //Set your date format
        java.util.Date currentDate = null;
        try {
            currentDate = dateFormat.parse(day + "/" + month + "/" + year);
            if (startDateValid) {
                cal.setTime(dateFormat.parse(bottomsheetBinding.editTextStart.getText()
                        .toString()));

                isDateLowerStartDAte = currentDate.before(cal.getTime());
                return isDateLowerStartDAte; //Check whether the date is lower than the start date
            }
        } catch (ParseException e) {
            return false;
        }

        return false;
    }

    /**
     * Returns true when the given start date falls after a valid end date; the same day passes,
     * and an end date that does not parse gives false.
     */
    private boolean endDateCheck(int day, int month, int year) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            java.util.Date date = dateFormat.parse(day + "/" + month + "/" + year);
            return endDateValid && date.after(dateFormat.parse(bottomsheetBinding.editTextEnd.getText().toString()));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Clears every range flag and both date validities; callers then set a single flag.
     */
    private void resetFlags() {
        FilterFlags.oneYear = false;
        FilterFlags.oneMonth = false;
        FilterFlags.threeMonth = false;
        FilterFlags.sixMonth = false;
        FilterFlags.custom = false;

        startDateValid = false;
        endDateValid = false;
    }

    /**
     * A selected button takes the theme's secondary text colour and primary stroke;
     * Color.parseColor throws if those theme strings are not valid colours.
     */
    private void sbtnSelector(boolean selected, MaterialButton button) {
        if (selected) {
            button.setBackgroundTintList(requireActivity().getColorStateList(R.color.color_blue_dim));
            button.setTextColor(Color.parseColor(configData.getSecondaryColor()));
            button.setTypeface(ResourcesCompat.getFont(requireActivity(), R.font.poppins_semibold));
            button.setStrokeColor(ColorStateList.valueOf(Color.parseColor(configData.getPrimaryColor())));

        } else {
            button.setBackgroundTintList(requireActivity().getColorStateList(R.color.iap_white));
            button.setTextColor(requireActivity().getColor(R.color.text_colors));
            button.setTypeface(ResourcesCompat.getFont(requireActivity(), R.font.poppins_medium));
            button.setStrokeColor(requireActivity().getColorStateList(R.color.color_grey_border));
        }
    }

    /**
     * Static setter for the mode switch, read when each instance builds its dialog or view.
     */
    public static void setIsForDialog(boolean b) {
        isForDialog = b;
    }

    /**
     * Maps a month count to its flag; any value other than 1, 3, 6 or 12 selects custom and
     * converts the stored yyyy-MM-dd strings to dd/MM/yyyy display form.
     */
    private void setMonthFlag(int months) {
        resetFlags();

        switch (months) {
            case 1:
                FilterFlags.oneMonth = true;
                break;
            case 3:
                FilterFlags.threeMonth = true;
                break;
            case 6:
                FilterFlags.sixMonth = true;
                break;
            case 12:
                FilterFlags.oneYear = true;
                break;
            default:
                FilterFlags.custom = true;
                strStartDate = FilterFlags.convertDate("yyyy-MM-dd", "dd/MM/yyyy", strStartDate);
                strEndDate = FilterFlags.convertDate("yyyy-MM-dd", "dd/MM/yyyy", strEndDate);
                break;
        }

    }

    /**
     * Shows a date picker limited to the range from the same day in 1990 up to now; confirming
     * writes the date into the start or end field, whose watcher then validates it.
     */
    private void showCustomDialog(boolean isStart) {

        ViewGroup viewGroup = requireActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.date_picker, viewGroup, false);
        DatePickerBinding datePickerBinding = DataBindingUtil.bind(dialogView);
        datePickerBinding.setData(configData);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        Calendar calendar = Calendar.getInstance();

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The max is set before the year is changed, so it stays at the current time.
        datePickerBinding.datePicker.setMaxDate(calendar.getTimeInMillis());
        calendar.set(Calendar.YEAR, 1990);
        datePickerBinding.datePicker.setMinDate(calendar.getTimeInMillis());

        datePickerBinding.textTitle.setText(getString(isStart ? R.string.title_start : R.string.title_end));
        datePickerBinding.btnPay.setOnClickListener(v -> {
            TextInputEditText editText = isStart ? bottomsheetBinding.editTextStart : bottomsheetBinding.editTextEnd;
            editText.setText(getDate(datePickerBinding));
            alertDialog.dismiss();
        });

        datePickerBinding.imageClose.setOnClickListener(v -> alertDialog.dismiss());

    }


    /**
     * Moves the sheet to the given state after making it non-hideable; it does nothing until
     * onCreateDialog has set the behaviour.
     */
    public void updateState(int state) {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(state);
        }
    }

    /**
     * Expects at least eight digits in ddMMyyyy order; shorter input throws
     * StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
     */
    private void verifyValidDate(String fullDateString) {
        //get what the user entered and see if valid day month and year combo
        int day = Integer.parseInt(fullDateString.substring(0, 2));
        int month = Integer.parseInt(fullDateString.substring(2, 4));
        int year = Integer.parseInt(fullDateString.substring(4, 8));
    }
}
