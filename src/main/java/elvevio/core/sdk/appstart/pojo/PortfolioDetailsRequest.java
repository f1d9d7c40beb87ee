/*
 * Carries the account number for a portfolio lookup; the no-argument constructor leaves it null,
 * and no accessor reads it.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class PortfolioDetailsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountNumber;

    public PortfolioDetailsRequest() { }

    public PortfolioDetailsRequest(String accountNumber) {

        this.accountNumber = accountNumber;
    }
}
