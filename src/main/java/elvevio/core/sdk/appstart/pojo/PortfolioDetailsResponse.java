/*
 * Reads coins, gems, wallet balance and investment details from a nested payload. Without a
 * payload the three counts default to 0, while investment details default to null.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class PortfolioDetailsResponse extends ElvevioResponse {

    private PortfolioData data;

    public int getCoinsEarned() {

        return data != null ? data.coinsEarned : 0;
    }

    public int getGemsEarned() {

        return data != null ? data.gemsEarned : 0;
    }

    public String getInvestmentDetails() {

        return data != null ? data.investmentDetails : null;
    }

    public int getWalletBalance() {

        return data != null ? data.walletBalance : 0;
    }

    public final class PortfolioData {
        private int coinsEarned, gemsEarned, walletBalance;
        private String investmentDetails;
    }
}
