/*
 * Maps layout resource ids and layout tag strings to generated data binding classes for the
 * androidx data binding framework. A static table turns each com.elvevio.walletsdk.R.layout id
 * into a dense index from 1 to 55. getDataBinder switches on that index, checks the root view's
 * tag string and constructs the matching binding from the given component and view. getLayoutId
 * goes the other way, from a tag string back to the resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are filled in static initializers, so they
 * are complete before any method reads them; collectDependencies hands back one further mapper
 * from the base adapters library.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AccountSelectBinding;
import app.binding.AmountColorBinding;
import app.binding.AutoTopUpInfoBinding;
import app.binding.BankAccountListBindingImpl;
import app.binding.BlockPersonPagerBinding;
import app.binding.CameraBinding;
import app.binding.CardTransactionDetailsBinding;
import app.binding.CardTransferDetailsBinding;
import app.binding.ColoredTextBinding;
import app.binding.ContactItemBinding;
import app.binding.ContactPickerBinding;
import app.binding.ContactRowBinding;
import app.binding.ContactsBinding;
import app.binding.ContainerBinding;
import app.binding.DatePickerDialogBinding;
import app.binding.DetailsBinding;
import app.binding.DisputeReasonsBinding;
import app.binding.FailureBinding;
import app.binding.InvoiceActionBinding;
import app.binding.MessageDialogBinding;
import app.binding.NicknameBinding;
import app.binding.NicknameDialogBinding;
import app.binding.OtpEntryBinding;
import app.binding.PaymentDetailsBinding;
import app.binding.PaymentReceiptBinding;
import app.binding.PaymentRequestBinding;
import app.binding.PaymentStatusBinding;
import app.binding.PayeeRequestBinding;
import app.binding.PinLoginBinding;
import app.binding.ProgressIndicatorBinding;
import app.binding.RechargeSummaryBlockBinding;
import app.binding.TransactionDetailsBinding;
import app.binding.SendMoneyBinding;
import app.binding.SendMoneyBinding2;
import app.binding.SimItemBinding;
import app.binding.SplitBeneficiaryBinding;
import app.binding.SplitBillBinding;
import app.binding.SuccessBinding;
import app.binding.SuccessBrandBinding;
import app.binding.TextColorBinding;
import app.binding.TipSummaryBinding;
import app.binding.ToolbarActionBinding;
import app.binding.ToolbarBinding2;
import app.binding.ToolbarWithLogosBinding;
import app.binding.TopUpInfoBinding;
import app.binding.TopUpTipBinding;
import app.binding.TransactionDetailsBinding2;
import app.binding.TransactionSummaryBinding;
import app.binding.UpdateAppBinding;
import app.binding.UpiBankAccountItemBinding;
import app.binding.UpiRegistrationBinding;
import app.binding.UpiSendMoneyBinding;
import app.binding.UpiTxnDetailBinding;
import app.binding.VpaAlertBinding;
import app.binding.VpaEntryBinding;
import app.binding.WalletTransferBinding;
import app.theme.MessageFormatter;

/**
 * For ids and tags it does not know, every lookup here answers with 0 or null rather than
 * throwing. Exceptions are thrown on purpose only for a known layout whose view has a missing or
 * mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout; a layout given index 0 here could never be reached.
   */
  private static final int LAYOUT_ACTIVATEUPIBOTTOMSHEET = 1;

  /**
   * The indexes run consecutively from 1 to 55, one per layout. Each appears exactly once as a
   * value in INTERNAL_LAYOUT_ID_LOOKUP and once as a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVATEWALLETBOTTOMSHEET = 2;

  /**
   * These are compile-time constants, which Java requires for switch case labels. A new layout
   * needs a fresh unused number here, a put in the static block below, a matching case and a tag
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCVV = 3;

  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 4;

  private static final int LAYOUT_ACTIVITYPAYMENTSUMMARY = 5;

  private static final int LAYOUT_ACTIVITYSUCCESSUI = 6;

  /**
   * Paired with the activity_elvevio_camera resource in the static block, so the constant's name
   * and the layout name differ; lookups go by the paired resource id, not by the constant's name.
   */
  private static final int LAYOUT_ACTIVITYWIBMOCAMERA = 7;

  private static final int LAYOUT_ALERTDIALOGFRAGMENT = 8;

  private static final int LAYOUT_AUTOTOPUPBOTTOMSHEET = 9;

  private static final int LAYOUT_CIRCLEVIEWPAGERDIALOG = 10;

  private static final int LAYOUT_CONTACTROWITEM = 11;

  private static final int LAYOUT_CUSTOMTOOLBARV2 = 12;

  private static final int LAYOUT_DATEPICKERDIALOG = 13;

  private static final int LAYOUT_DECLINESUMMARYBLOCK = 14;

  private static final int LAYOUT_DISPUTESTEPPERWALLETUIHR = 15;

  private static final int LAYOUT_FRAGMENTALERTV2 = 16;

  private static final int LAYOUT_FRAGMENTALERTV3 = 17;

  private static final int LAYOUT_FRAGMENTAUTOLOADHELP = 18;

  private static final int LAYOUT_FRAGMENTCONTACTS = 19;

  private static final int LAYOUT_FRAGMENTCONTACTSV2 = 20;

  private static final int LAYOUT_FRAGMENTFAILED = 21;

  private static final int LAYOUT_FRAGMENTGETHELPBOTTOMSHEET = 22;

  private static final int LAYOUT_FRAGMENTLOADERSCREEN = 23;

  private static final int LAYOUT_FRAGMENTPAYMENTSUMMARY = 24;

  private static final int LAYOUT_FRAGMENTREQUESTMONEYNOVPA = 25;

  private static final int LAYOUT_FRAGMENTSENDMONEY = 26;

  private static final int LAYOUT_FRAGMENTSENDMONEYNOVPA = 27;

  private static final int LAYOUT_FRAGMENTSENDVIAVPA = 28;

  private static final int LAYOUT_FRAGMENTSUCCESS = 29;

  private static final int LAYOUT_ITEMLINKEDACCOUNTS = 30;

  private static final int LAYOUT_ITEMUPIBANKACCOUNT = 31;

  private static final int LAYOUT_ITEMUPICONTACT = 32;

  private static final int LAYOUT_LAYOUTDIALOGTRANSPARENT = 33;

  private static final int LAYOUT_LAYOUTTOOLBAR = 34;

  private static final int LAYOUT_LAYOUTTOOLBARUI = 35;

  private static final int LAYOUT_LOADVIAUPISUMMARYBLOCK = 36;

  private static final int LAYOUT_LOGINCOMPONENT = 37;

  private static final int LAYOUT_NICKNAMEBOTTOMSHEET = 38;

  private static final int LAYOUT_NICKNAMEBOTTOMSHEETV2 = 39;

  private static final int LAYOUT_QRSUMMARYCARD = 40;

  private static final int LAYOUT_QUICKPAYLISTITEM = 41;

  private static final int LAYOUT_RECHARGESUMMARYBLOCK = 42;

  private static final int LAYOUT_REQUESTMONEYBLOCK = 43;

  private static final int LAYOUT_SIMLISTROW = 44;

  private static final int LAYOUT_SPAMSUMMARYBLOCK = 45;

  private static final int LAYOUT_SPLITBILLBLOCK = 46;

  private static final int LAYOUT_SPLITBILLITEMS = 47;

  private static final int LAYOUT_UPIAUTOLOADBLOCK = 48;

  private static final int LAYOUT_UPIQRSUMMARYBLOCK = 49;

  private static final int LAYOUT_UPIREGISTRATIONSTEPSBOTTOMSHEET = 50;

  private static final int LAYOUT_UPISENDMONEYSUMMARYBLOCK = 51;

  private static final int LAYOUT_UPISUMMARYBLOCK = 52;

  private static final int LAYOUT_WALLETAUTOLOADBLOCK = 53;

  private static final int LAYOUT_WALLETNBSUMMARYBLOCK = 54;

  /**
   * 55 is the highest index and equals the entry count, the same number used as the starting
   * capacity of both lookup tables.
   */
  private static final int LAYOUT_WALLETSUMMARYBLOCK = 55;

  /**
   * Keys are resource ids from com.elvevio.walletsdk.R.layout, and values are the LAYOUT_ indexes
   * above. The 55 is only a starting capacity that matches the current entry count, so further
   * puts still succeed.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once during class initialization, before the first instance exists or any method runs,
    // so getDataBinder always sees the full table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activate_upi_bottomsheet, LAYOUT_ACTIVATEUPIBOTTOMSHEET);
    // SparseIntArray.put replaces the value for an existing key. If two R.layout fields ever
    // shared an id, the later put would win and the earlier layout would resolve to the later
    // layout's index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activate_wallet_bottomsheet, LAYOUT_ACTIVATEWALLETBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activity_c_v_v, LAYOUT_ACTIVITYCVV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activity_payment_summary, LAYOUT_ACTIVITYPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activity_success_ui, LAYOUT_ACTIVITYSUCCESSUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.activity_elvevio_camera, LAYOUT_ACTIVITYWIBMOCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.alert_dialog_fragment, LAYOUT_ALERTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.auto_top_up_bottomsheet, LAYOUT_AUTOTOPUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.circle_viewpager_dialog, LAYOUT_CIRCLEVIEWPAGERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.contact_row_item, LAYOUT_CONTACTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.custom_toolbar_v2, LAYOUT_CUSTOMTOOLBARV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.datepickerdialog, LAYOUT_DATEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.decline_summary_block, LAYOUT_DECLINESUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.dispute_stepper_wallet_ui_hr, LAYOUT_DISPUTESTEPPERWALLETUIHR);
    // fragment_alert_v2 and fragment_alert_v3 are separate resources with separate indexes, 16 and
    // 17, so each gets its own case and its own tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_alert_v2, LAYOUT_FRAGMENTALERTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_alert_v3, LAYOUT_FRAGMENTALERTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_autoload_help, LAYOUT_FRAGMENTAUTOLOADHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_contacts_v2, LAYOUT_FRAGMENTCONTACTSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_failed, LAYOUT_FRAGMENTFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_get_help_bottom_sheet, LAYOUT_FRAGMENTGETHELPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_loader_screen, LAYOUT_FRAGMENTLOADERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_payment_summary, LAYOUT_FRAGMENTPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_request_money_no_vpa, LAYOUT_FRAGMENTREQUESTMONEYNOVPA);
    // fragment_send_money and fragment_send_money_no_vpa are distinct resources under indexes 26
    // and 27; the switch later sends them to different binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_send_money, LAYOUT_FRAGMENTSENDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_send_money_no_vpa, LAYOUT_FRAGMENTSENDMONEYNOVPA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_send_via_vpa, LAYOUT_FRAGMENTSENDVIAVPA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.fragment_success, LAYOUT_FRAGMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.item_linked_accounts, LAYOUT_ITEMLINKEDACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.item_upi_bank_account, LAYOUT_ITEMUPIBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.item_upi_contact, LAYOUT_ITEMUPICONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.layout_dialog_transparent, LAYOUT_LAYOUTDIALOGTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.layout_tool_bar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.layout_toolbar_ui, LAYOUT_LAYOUTTOOLBARUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.load_via_upi_summary_block, LAYOUT_LOADVIAUPISUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.login_component, LAYOUT_LOGINCOMPONENT);
    // Both nickname sheets are listed, 38 for the plain resource and 39 for the _v2 resource, and
    // the tag checks below keep them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.nickname_bottomsheet, LAYOUT_NICKNAMEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.nickname_bottomsheet_v2, LAYOUT_NICKNAMEBOTTOMSHEETV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.qr_summary_card, LAYOUT_QRSUMMARYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.quick_pay_list_item, LAYOUT_QUICKPAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.recharge_summary_block, LAYOUT_RECHARGESUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.request_money_block, LAYOUT_REQUESTMONEYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.sim_list_row, LAYOUT_SIMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.spam_summary_block, LAYOUT_SPAMSUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.split_bill_block, LAYOUT_SPLITBILLBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.split_bill_items, LAYOUT_SPLITBILLITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.upi_autoload_block, LAYOUT_UPIAUTOLOADBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.upi_qr_summary_block, LAYOUT_UPIQRSUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.upi_registration_steps_bottomsheet, LAYOUT_UPIREGISTRATIONSTEPSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.upi_send_money_summary_block, LAYOUT_UPISENDMONEYSUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.upi_summary_block, LAYOUT_UPISUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.wallet_autoload_block, LAYOUT_WALLETAUTOLOADBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.wallet_nb_summary_block, LAYOUT_WALLETNBSUMMARYBLOCK);
    // Each index from 1 to 55 is now stored under its resource id, so every case label in
    // getDataBinder can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elvevio.walletsdk.R.layout.wallet_summary_block, LAYOUT_WALLETSUMMARYBLOCK);
  }

  /**
   * Resolves the binding in two stages. First, the resource id picks a case through
   * INTERNAL_LAYOUT_ID_LOOKUP; then the view's tag must equal the exact string listed for that
   * case. An unknown layout returns null without reading the tag, a known layout with no tag
   * throws RuntimeException, and a different tag throws IllegalArgumentException. Example:
   * R.layout.fragment_failed gives index 21, and the tag "layout/fragment_failed_0" then yields a
   * new FailureBinding built on component and view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId was not put in the static block. 0 is never a stored index, so
    // such ids fall through to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are indexes. The lookup cannot produce a negative number, because every
    // stored value lies between 1 and 55.
    if(localizedLayoutId > 0) {
      // The tag is read only once a layout is known, so an untagged view passed with an unlisted
      // layoutId still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException with a fixed message that does not name the layout, so
        // a caller catching only IllegalArgumentException will not catch it.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts a single tag: the same string that InnerLayoutIdLookup maps back to that
      // case's resource id, so getLayoutId(tag) and this switch agree on every pair. No case falls
      // through, since each one either returns or throws. There is no default, because every
      // stored index has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVATEUPIBOTTOMSHEET: {
          // Comparison is String.equals on the literal, so a tag of any other type, such as an
          // Integer, never matches and goes to the throw. Index 1 with this exact tag builds an
          // AccountSelectBinding; the case decides the class, whatever its name.
          if ("layout/activate_upi_bottomsheet_0".equals(tag)) {
            return new AccountSelectBinding(component, view);
          }
          // Reached for any non-null tag other than the literal above, including a tag that is
          // valid for a different layout. The message is built by MessageFormatter.format from the
          // fixed prefix and the received tag.
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activate_upi_bottomsheet is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVATEWALLETBOTTOMSHEET: {
          if ("layout/activate_wallet_bottomsheet_0".equals(tag)) {
            return new MessageDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activate_wallet_bottomsheet is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCVV: {
          // The tag must repeat the resource name exactly, underscores included, so activity_c_v_v
          // needs "layout/activity_c_v_v_0" to reach OtpEntryBinding.
          if ("layout/activity_c_v_v_0".equals(tag)) {
            return new OtpEntryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_c_v_v is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFORCEUPDATE: {
          if ("layout/activity_force_update_0".equals(tag)) {
            return new UpdateAppBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_force_update is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPAYMENTSUMMARY: {
          if ("layout/activity_payment_summary_0".equals(tag)) {
            return new TransactionSummaryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_payment_summary is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSUCCESSUI: {
          if ("layout/activity_success_ui_0".equals(tag)) {
            return new SuccessBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_success_ui is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWIBMOCAMERA: {
          // The tag names activity_elvevio_camera, the resource paired with
          // LAYOUT_ACTIVITYWIBMOCAMERA, so the accepted tag follows the resource and not the
          // constant.
          if ("layout/activity_elvevio_camera_0".equals(tag)) {
            return new CameraBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_elvevio_camera is invalid. Received: ", tag));
        }
        case  LAYOUT_ALERTDIALOGFRAGMENT: {
          // Index 8 builds a PayeeRequestBinding only for the alert_dialog_fragment tag; any other
          // layout's tag on this view throws below.
          if ("layout/alert_dialog_fragment_0".equals(tag)) {
            return new PayeeRequestBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for alert_dialog_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_AUTOTOPUPBOTTOMSHEET: {
          if ("layout/auto_top_up_bottomsheet_0".equals(tag)) {
            return new TopUpInfoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for auto_top_up_bottomsheet is invalid. Received: ", tag));
        }
        case  LAYOUT_CIRCLEVIEWPAGERDIALOG: {
          if ("layout/circle_viewpager_dialog_0".equals(tag)) {
            return new BlockPersonPagerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for circle_viewpager_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_CONTACTROWITEM: {
          if ("layout/contact_row_item_0".equals(tag)) {
            return new ContactRowBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for contact_row_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMTOOLBARV2: {
          if ("layout/custom_toolbar_v2_0".equals(tag)) {
            return new ToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for custom_toolbar_v2 is invalid. Received: ", tag));
        }
        case  LAYOUT_DATEPICKERDIALOG: {
          // The resource name has no underscores inside it, and the check is exact string
          // equality, so a tag spelled "layout/date_picker_dialog_0" would throw here.
          if ("layout/datepickerdialog_0".equals(tag)) {
            return new DatePickerDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for datepickerdialog is invalid. Received: ", tag));
        }
        case  LAYOUT_DECLINESUMMARYBLOCK: {
          if ("layout/decline_summary_block_0".equals(tag)) {
            return new PaymentRequestBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for decline_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_DISPUTESTEPPERWALLETUIHR: {
          if ("layout/dispute_stepper_wallet_ui_hr_0".equals(tag)) {
            return new DisputeReasonsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dispute_stepper_wallet_ui_hr is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTALERTV2: {
          // Index 16 accepts only the _v2 tag, so a view tagged for fragment_alert_v3 but passed
          // with the v2 layout id throws rather than getting VpaAlertBinding.
          if ("layout/fragment_alert_v2_0".equals(tag)) {
            return new InvoiceActionBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_alert_v2 is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTALERTV3: {
          if ("layout/fragment_alert_v3_0".equals(tag)) {
            return new VpaAlertBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_alert_v3 is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAUTOLOADHELP: {
          if ("layout/fragment_autoload_help_0".equals(tag)) {
            return new AutoTopUpInfoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_autoload_help is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            // fragment_contacts (index 19) and fragment_contacts_v2 (index 20) build different
            // classes, ContactPickerBinding here and ContactsBinding in the next case.
            return new ContactPickerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_contacts is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONTACTSV2: {
          if ("layout/fragment_contacts_v2_0".equals(tag)) {
            return new ContactsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_contacts_v2 is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFAILED: {
          // A tag of "layout/fragment_success_0" throws in this case even though case 29 accepts
          // that string; the index and the tag must both come from the same layout.
          if ("layout/fragment_failed_0".equals(tag)) {
            return new FailureBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_failed is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGETHELPBOTTOMSHEET: {
          if ("layout/fragment_get_help_bottom_sheet_0".equals(tag)) {
            return new TopUpTipBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_get_help_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOADERSCREEN: {
          if ("layout/fragment_loader_screen_0".equals(tag)) {
            // The loader screen resource, index 23, is bound as ProgressIndicatorBinding; like
            // every case, the binding is built on the view passed in, and no view is inflated
            // here.
            return new ProgressIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_loader_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPAYMENTSUMMARY: {
          if ("layout/fragment_payment_summary_0".equals(tag)) {
            return new PaymentStatusBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_payment_summary is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREQUESTMONEYNOVPA: {
          if ("layout/fragment_request_money_no_vpa_0".equals(tag)) {
            return new UpiSendMoneyBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_request_money_no_vpa is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSENDMONEY: {
          // Index 26 builds SendMoneyBinding2, while index 27 below builds SendMoneyBinding, so
          // the two send-money resources never share a binding class.
          if ("layout/fragment_send_money_0".equals(tag)) {
            return new SendMoneyBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_send_money is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSENDMONEYNOVPA: {
          if ("layout/fragment_send_money_no_vpa_0".equals(tag)) {
            return new SendMoneyBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_send_money_no_vpa is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSENDVIAVPA: {
          if ("layout/fragment_send_via_vpa_0".equals(tag)) {
            return new VpaEntryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_send_via_vpa is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSUCCESS: {
          if ("layout/fragment_success_0".equals(tag)) {
            return new SuccessBrandBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_success is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMLINKEDACCOUNTS: {
          if ("layout/item_linked_accounts_0".equals(tag)) {
            return new BankAccountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_linked_accounts is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMUPIBANKACCOUNT: {
          if ("layout/item_upi_bank_account_0".equals(tag)) {
            return new UpiBankAccountItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_upi_bank_account is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMUPICONTACT: {
          if ("layout/item_upi_contact_0".equals(tag)) {
            return new ContactItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_upi_contact is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDIALOGTRANSPARENT: {
          if ("layout/layout_dialog_transparent_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_dialog_transparent is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          // layout_tool_bar (index 34) and layout_toolbar_ui (index 35) differ only in spelling
          // and suffix. Each tag keeps its own resource's spelling, "tool_bar" versus "toolbar",
          // and swapping them throws.
          if ("layout/layout_tool_bar_0".equals(tag)) {
            return new ToolbarActionBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_tool_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTOOLBARUI: {
          if ("layout/layout_toolbar_ui_0".equals(tag)) {
            return new ToolbarWithLogosBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_toolbar_ui is invalid. Received: ", tag));
        }
        case  LAYOUT_LOADVIAUPISUMMARYBLOCK: {
          if ("layout/load_via_upi_summary_block_0".equals(tag)) {
            return new CardTransactionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for load_via_upi_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_LOGINCOMPONENT: {
          if ("layout/login_component_0".equals(tag)) {
            return new PinLoginBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for login_component is invalid. Received: ", tag));
        }
        case  LAYOUT_NICKNAMEBOTTOMSHEET: {
          if ("layout/nickname_bottomsheet_0".equals(tag)) {
            return new NicknameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for nickname_bottomsheet is invalid. Received: ", tag));
        }
        case  LAYOUT_NICKNAMEBOTTOMSHEETV2: {
          // Only the full _v2 tag matches here. "layout/nickname_bottomsheet_0" belongs to index
          // 38 and throws if it arrives with this layout id.
          if ("layout/nickname_bottomsheet_v2_0".equals(tag)) {
            return new NicknameDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for nickname_bottomsheet_v2 is invalid. Received: ", tag));
        }
        case  LAYOUT_QRSUMMARYCARD: {
          // qr_summary_card is index 40; it is bound as PaymentReceiptBinding, and the resource
          // name plays no part in choosing the class.
          if ("layout/qr_summary_card_0".equals(tag)) {
            return new PaymentReceiptBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for qr_summary_card is invalid. Received: ", tag));
        }
        case  LAYOUT_QUICKPAYLISTITEM: {
          if ("layout/quick_pay_list_item_0".equals(tag)) {
            return new SplitBeneficiaryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for quick_pay_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_RECHARGESUMMARYBLOCK: {
          if ("layout/recharge_summary_block_0".equals(tag)) {
            return new TransactionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for recharge_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_REQUESTMONEYBLOCK: {
          if ("layout/request_money_block_0".equals(tag)) {
            return new TextColorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for request_money_block is invalid. Received: ", tag));
        }
        case  LAYOUT_SIMLISTROW: {
          // sim_list_row, index 44, needs exactly "layout/sim_list_row_0"; a row view inflated
          // from any other item layout throws here.
          if ("layout/sim_list_row_0".equals(tag)) {
            return new SimItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for sim_list_row is invalid. Received: ", tag));
        }
        case  LAYOUT_SPAMSUMMARYBLOCK: {
          if ("layout/spam_summary_block_0".equals(tag)) {
            return new DetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for spam_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_SPLITBILLBLOCK: {
          if ("layout/split_bill_block_0".equals(tag)) {
            return new SplitBillBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for split_bill_block is invalid. Received: ", tag));
        }
        case  LAYOUT_SPLITBILLITEMS: {
          if ("layout/split_bill_items_0".equals(tag)) {
            return new PaymentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for split_bill_items is invalid. Received: ", tag));
        }
        case  LAYOUT_UPIAUTOLOADBLOCK: {
          if ("layout/upi_autoload_block_0".equals(tag)) {
            // upi_autoload_block builds TransactionDetailsBinding2, while recharge_summary_block
            // (index 42) builds TransactionDetailsBinding; the index and the tag together decide
            // which.
            return new TransactionDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for upi_autoload_block is invalid. Received: ", tag));
        }
        case  LAYOUT_UPIQRSUMMARYBLOCK: {
          if ("layout/upi_qr_summary_block_0".equals(tag)) {
            return new TipSummaryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for upi_qr_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_UPIREGISTRATIONSTEPSBOTTOMSHEET: {
          // The bottom sheet tag must include the full resource name,
          // "upi_registration_steps_bottomsheet", for index 50 to build UpiRegistrationBinding.
          if ("layout/upi_registration_steps_bottomsheet_0".equals(tag)) {
            return new UpiRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for upi_registration_steps_bottomsheet is invalid. Received: ", tag));
        }
        case  LAYOUT_UPISENDMONEYSUMMARYBLOCK: {
          if ("layout/upi_send_money_summary_block_0".equals(tag)) {
            return new ColoredTextBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for upi_send_money_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_UPISUMMARYBLOCK: {
          if ("layout/upi_summary_block_0".equals(tag)) {
            return new UpiTxnDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for upi_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_WALLETAUTOLOADBLOCK: {
          if ("layout/wallet_autoload_block_0".equals(tag)) {
            // wallet_autoload_block, index 53, and upi_autoload_block, index 48, are distinct
            // entries with separate tags and separate binding classes.
            return new WalletTransferBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for wallet_autoload_block is invalid. Received: ", tag));
        }
        case  LAYOUT_WALLETNBSUMMARYBLOCK: {
          if ("layout/wallet_nb_summary_block_0".equals(tag)) {
            // wallet_nb_summary_block (index 54) and wallet_summary_block (index 55) are separate
            // cases, so a view tagged for one and passed with the other's id throws.
            return new CardTransferDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for wallet_nb_summary_block is invalid. Received: ", tag));
        }
        case  LAYOUT_WALLETSUMMARYBLOCK: {
          if ("layout/wallet_summary_block_0".equals(tag)) {
            // Last case, index 55. No index produced by the static table lacks a case, so control
            // never leaves the switch without returning or throwing.
            return new AmountColorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for wallet_summary_block is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known index
    // returns or throws inside the switch; null means this mapper has no binding for the id.
    return null;
  }

  /**
   * Handles an array of root views. A null or empty array returns null, and for a known layout the
   * first view must carry a tag or a RuntimeException is thrown. Every path that does not throw
   * returns null, so no layout here gets a binding through this overload. For example,
   * R.layout.fragment_failed with a tagged first view still yields null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first, so views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the id is not one of this mapper's 55
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a tag string to the R.layout id stored in
   * InnerLayoutIdLookup, with 0 standing for a null or unknown tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null is answered here before the map lookup. HashMap accepts null keys, and none is stored,
    // so a null tag would also have ended as 0.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, including the "layout/" prefix and the "_0" suffix;
    // "fragment_failed" alone returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case is turned
    // into 0 before the conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable id in InnerBrLookup: 0 gives "_all", 1 gives "data", and
   * SparseArray.get returns null for any other id, which is passed through unchanged.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one new mapper instance; the capacity of 1 matches the
   * single element added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Fixed table of binding variable names keyed by id, read by convertBrIdToString; its capacity
   * of 2 equals its two entries.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only ones convertBrIdToString can resolve; any other id gives null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * Reverse map from the tag strings used in getDataBinder to R.layout ids, read only by
   * getLayoutId. Its 55 keys are the same literals the switch compares against, so a new layout
   * needs its tag in both places.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * 55 is only a starting capacity. HashMap rounds it up to 64 buckets with a resize threshold
     * of 48 at the default 0.75 load factor, so the 49th put triggers one resize to 128 buckets;
     * all entries are kept either way.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key carries the "layout/" prefix and the "_0" suffix exactly as the switch cases
      // spell them. HashMap.put on a repeated key would replace the earlier value, and no key
      // repeats in this block.
      sKeys.put("layout/activate_upi_bottomsheet_0", com.elvevio.walletsdk.R.layout.activate_upi_bottomsheet);
      sKeys.put("layout/activate_wallet_bottomsheet_0", com.elvevio.walletsdk.R.layout.activate_wallet_bottomsheet);
      sKeys.put("layout/activity_c_v_v_0", com.elvevio.walletsdk.R.layout.activity_c_v_v);
      sKeys.put("layout/activity_force_update_0", com.elvevio.walletsdk.R.layout.activity_force_update);
      sKeys.put("layout/activity_payment_summary_0", com.elvevio.walletsdk.R.layout.activity_payment_summary);
      sKeys.put("layout/activity_success_ui_0", com.elvevio.walletsdk.R.layout.activity_success_ui);
      sKeys.put("layout/activity_elvevio_camera_0", com.elvevio.walletsdk.R.layout.activity_elvevio_camera);
      sKeys.put("layout/alert_dialog_fragment_0", com.elvevio.walletsdk.R.layout.alert_dialog_fragment);
      sKeys.put("layout/auto_top_up_bottomsheet_0", com.elvevio.walletsdk.R.layout.auto_top_up_bottomsheet);
      sKeys.put("layout/circle_viewpager_dialog_0", com.elvevio.walletsdk.R.layout.circle_viewpager_dialog);
      sKeys.put("layout/contact_row_item_0", com.elvevio.walletsdk.R.layout.contact_row_item);
      sKeys.put("layout/custom_toolbar_v2_0", com.elvevio.walletsdk.R.layout.custom_toolbar_v2);
      sKeys.put("layout/datepickerdialog_0", com.elvevio.walletsdk.R.layout.datepickerdialog);
      sKeys.put("layout/decline_summary_block_0", com.elvevio.walletsdk.R.layout.decline_summary_block);
      sKeys.put("layout/dispute_stepper_wallet_ui_hr_0", com.elvevio.walletsdk.R.layout.dispute_stepper_wallet_ui_hr);
      sKeys.put("layout/fragment_alert_v2_0", com.elvevio.walletsdk.R.layout.fragment_alert_v2);
      sKeys.put("layout/fragment_alert_v3_0", com.elvevio.walletsdk.R.layout.fragment_alert_v3);
      sKeys.put("layout/fragment_autoload_help_0", com.elvevio.walletsdk.R.layout.fragment_autoload_help);
      sKeys.put("layout/fragment_contacts_0", com.elvevio.walletsdk.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_contacts_v2_0", com.elvevio.walletsdk.R.layout.fragment_contacts_v2);
      sKeys.put("layout/fragment_failed_0", com.elvevio.walletsdk.R.layout.fragment_failed);
      sKeys.put("layout/fragment_get_help_bottom_sheet_0", com.elvevio.walletsdk.R.layout.fragment_get_help_bottom_sheet);
      sKeys.put("layout/fragment_loader_screen_0", com.elvevio.walletsdk.R.layout.fragment_loader_screen);
      sKeys.put("layout/fragment_payment_summary_0", com.elvevio.walletsdk.R.layout.fragment_payment_summary);
      sKeys.put("layout/fragment_request_money_no_vpa_0", com.elvevio.walletsdk.R.layout.fragment_request_money_no_vpa);
      sKeys.put("layout/fragment_send_money_0", com.elvevio.walletsdk.R.layout.fragment_send_money);
      sKeys.put("layout/fragment_send_money_no_vpa_0", com.elvevio.walletsdk.R.layout.fragment_send_money_no_vpa);
      sKeys.put("layout/fragment_send_via_vpa_0", com.elvevio.walletsdk.R.layout.fragment_send_via_vpa);
      sKeys.put("layout/fragment_success_0", com.elvevio.walletsdk.R.layout.fragment_success);
      sKeys.put("layout/item_linked_accounts_0", com.elvevio.walletsdk.R.layout.item_linked_accounts);
      sKeys.put("layout/item_upi_bank_account_0", com.elvevio.walletsdk.R.layout.item_upi_bank_account);
      sKeys.put("layout/item_upi_contact_0", com.elvevio.walletsdk.R.layout.item_upi_contact);
      sKeys.put("layout/layout_dialog_transparent_0", com.elvevio.walletsdk.R.layout.layout_dialog_transparent);
      sKeys.put("layout/layout_tool_bar_0", com.elvevio.walletsdk.R.layout.layout_tool_bar);
      sKeys.put("layout/layout_toolbar_ui_0", com.elvevio.walletsdk.R.layout.layout_toolbar_ui);
      sKeys.put("layout/load_via_upi_summary_block_0", com.elvevio.walletsdk.R.layout.load_via_upi_summary_block);
      sKeys.put("layout/login_component_0", com.elvevio.walletsdk.R.layout.login_component);
      sKeys.put("layout/nickname_bottomsheet_0", com.elvevio.walletsdk.R.layout.nickname_bottomsheet);
      sKeys.put("layout/nickname_bottomsheet_v2_0", com.elvevio.walletsdk.R.layout.nickname_bottomsheet_v2);
      sKeys.put("layout/qr_summary_card_0", com.elvevio.walletsdk.R.layout.qr_summary_card);
      sKeys.put("layout/quick_pay_list_item_0", com.elvevio.walletsdk.R.layout.quick_pay_list_item);
      sKeys.put("layout/recharge_summary_block_0", com.elvevio.walletsdk.R.layout.recharge_summary_block);
      sKeys.put("layout/request_money_block_0", com.elvevio.walletsdk.R.layout.request_money_block);
      sKeys.put("layout/sim_list_row_0", com.elvevio.walletsdk.R.layout.sim_list_row);
      sKeys.put("layout/spam_summary_block_0", com.elvevio.walletsdk.R.layout.spam_summary_block);
      sKeys.put("layout/split_bill_block_0", com.elvevio.walletsdk.R.layout.split_bill_block);
      sKeys.put("layout/split_bill_items_0", com.elvevio.walletsdk.R.layout.split_bill_items);
      sKeys.put("layout/upi_autoload_block_0", com.elvevio.walletsdk.R.layout.upi_autoload_block);
      sKeys.put("layout/upi_qr_summary_block_0", com.elvevio.walletsdk.R.layout.upi_qr_summary_block);
      sKeys.put("layout/upi_registration_steps_bottomsheet_0", com.elvevio.walletsdk.R.layout.upi_registration_steps_bottomsheet);
      sKeys.put("layout/upi_send_money_summary_block_0", com.elvevio.walletsdk.R.layout.upi_send_money_summary_block);
      sKeys.put("layout/upi_summary_block_0", com.elvevio.walletsdk.R.layout.upi_summary_block);
      sKeys.put("layout/wallet_autoload_block_0", com.elvevio.walletsdk.R.layout.wallet_autoload_block);
      sKeys.put("layout/wallet_nb_summary_block_0", com.elvevio.walletsdk.R.layout.wallet_nb_summary_block);
      // Last of the 55 puts. It matches the last case in getDataBinder and the last entry in
      // INTERNAL_LAYOUT_ID_LOOKUP, so all three tables list the layouts in the same order.
      sKeys.put("layout/wallet_summary_block_0", com.elvevio.walletsdk.R.layout.wallet_summary_block);
    }
  }
}
