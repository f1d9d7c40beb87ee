/*
 * Combines two result sources, a collect list and a list of wallet entries, and gives each its own
 * error flag, so one source can report failure while the other still carries data. Flags default
 * to false and references to null, so a fresh object reports neither errors nor results.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;
import java.util.List;

public class PendingRMResponseData implements Serializable {
    private CollectListResponse collectListResponse;
    private boolean upiServiceError;
    private List<WalletListResponse> walletListResponse;
    private boolean walletServiceError;

    public CollectListResponse getCollectListResponse() {
        return this.collectListResponse;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it also changes this
     * object's contents.
     */
    public List<WalletListResponse> getWalletListResponse() {
        return this.walletListResponse;
    }

    public boolean isUpiServiceError() {
        return this.upiServiceError;
    }

    public boolean isWalletServiceError() {
        return this.walletServiceError;
    }

    public void setCollectListResponse(CollectListResponse collectListResponse) {
        this.collectListResponse = collectListResponse;
    }

    public void setUpiServiceError(boolean upiServiceError) {
        this.upiServiceError = upiServiceError;
    }

    public void setWalletListResponse(List<WalletListResponse> walletListResponse) {
        this.walletListResponse = walletListResponse;
    }

    public void setWalletServiceError(boolean walletServiceError) {
        this.walletServiceError = walletServiceError;
    }
}
