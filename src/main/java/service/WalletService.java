/*
 * Declares the wallet endpoints as a Retrofit interface whose methods return LiveData of
 * ApiResponse. WalletLinkControllerViewModel builds it through ApiClient to fetch accounts.
 */
package service;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.TxnHistoryRequest;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI.TxnHistoryResponse;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.FetchAccountsResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Wallet calls on the main API client.
 */
public interface WalletService {
    @GET("wallet/details")
    LiveData<ApiResponse<WalletDetailsResponse>> getWalletDetails();

    @POST("wallet/transactions")
    LiveData<ApiResponse<TxnHistoryResponse>> getTxnHistory(@Body TxnHistoryRequest request);

    /**
     * Both arguments become query parameters. For example, fetchAccounts("ALL", true) requests
     * wallet/accounts?fetchType=ALL&isGrouping=true.
     */
    @GET("wallet/accounts")
    LiveData<ApiResponse<FetchAccountsResponse>> fetchAccounts(@Query("fetchType") String fetchType, @Query("isGrouping") boolean isGrouping);
}
