package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model that WalletSDK obtains from the host Activity's store while the wallet is set up.
 */
public class BankListAdapter extends ViewModel {
}
