package api;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI.EmailTxnRequest;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Wallet items config (on the partner's public-assets client) and the e-mailed statement (on the
 * main client).
 */
public interface EmailStatementApi {
    @GET("Config/Android/wallet_dashboard_items.json")
    LiveData<ApiResponse<JsonObject>> getWalletItems();

    @POST("wallet/statement/email")
    LiveData<ApiResponse<ElvevioResponse>> sendStatement(@Body EmailTxnRequest emailTxnRequest);
}
