/*
 * Base screen for the forgotten-PIN flow: initViews sets the title and wires a close button that
 * ends the flow as cancelled and a forgot-PIN button that opens a confirmation dialog, whose
 * outcome reaches dialogCallback with request code 100. When the reset request reports back,
 * onForgotPinStatus either clears the stored user state and ends the flow, or shows an alert for
 * the error code.
 */
package branotia;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.model.MinkasuButton;

abstract public class ForgotPinFragment extends BaseMinkasuFragment{

    public void initViews(View parent, String tag, String screenName)
    {
        this.screenName = screenName;

        setTitleText(parent, tag);

        Button btnClose = parent.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Code 5500 marks a close by the user and is distinct from the 5501 sent after a
                // successful reset.
                CallbackManager.getInstance().finishWithSecondaryResult(activity, merchantTxnId, "CANCELLED", "SDK", 5500, getString(R.string.branotia_op_screen_close));
            }
        });

        MinkasuButton btnForgetPin = parent.findViewById(R.id.btnForgotPin);
        btnForgetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(getActivity(), getString(R.string.branotia_forgot_pin_title),
                        getString(R.string.branotia_forgot_message_1, merchantName),
                        getString(R.string.branotia_confirm), getString(R.string.branotia_cancel), dialogCallback, Integer.valueOf(100));
            }
        });

        setupPoweredByImage(parent);
    }

    public void onForgotPinStatus(int status, int errorCode, String tag) {
        Log.i(tag, "in onLoadFinished() FORGOT_PIN STATUS : " + status);
        // Status 0 clears the user state before finishing with code 5501; status 1 shows an alert
        // for errorCode; any other status does nothing.
        if (status == 0) {
            TwoFactorHelper.clearUserState(secureStorage);
            CallbackManager.getInstance().finishWithSecondaryResult(getActivity(),merchantTxnId, "CANCELLED", "SDK", 5501, getString(R.string.branotia_forgot_pin_reason));
        }
        else if (status == 1) {
            showAlertForCode(errorCode, false);
        }
    }
}
