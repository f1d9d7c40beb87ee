package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model of the wallet screens, kept in their view-model store.
 */
public class WalletServiceViewModel extends ViewModel {
}
