/*
 * Holds no state. fetchAccounts builds WalletService through ApiClient and returns its LiveData,
 * so the observer owns the result.
 */
package walletlink;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.FetchAccountsResponse;
import service.WalletService;

/**
 * View model of the wallet's linked accounts, wallets and cards.
 */
public class WalletLinkControllerViewModel extends ViewModel {

    public LiveData<ApiResponse<FetchAccountsResponse>> fetchAccounts(String fetchType, boolean isGrouping) {
        // A new LiveData comes back on every call; nothing is shared between calls.
        return ApiClient.getRetrofit(WalletService.class, null).fetchAccounts(fetchType, isGrouping);
    }
}
