/*
 * Holds one wallet transaction entry as four Strings and one long, each behind a direct getter and
 * setter with no conversion.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;

public class WalletListResponse implements Serializable
{
    private String payeeDetails;
    private String payeeId;
    /**
     * The amount is a String kept exactly as given. txnDate starts at 0, so an unset date cannot
     * be told apart from a date set to 0.
     */
    private String txnAmt;
    private long txnDate;
    private String txnMode;

    public String getPayeeDetails() { return this.payeeDetails; }

    public String getPayeeId() {
      return this.payeeId;
    }

    public String getTxnAmt() {
      return this.txnAmt; }

    public long getTxnDate() {
      return this.txnDate;
    }
    public String getTxnMode() {
      return this.txnMode;
    }
    public void setPayeeDetails(String payeeDetails) {
      this.payeeDetails = payeeDetails;
    }
    public void setPayeeId(String payeeId) {
      this.payeeId = payeeId;
    }
    public void setTxnAmt(String txnAmt) {
      this.txnAmt = txnAmt;
    }
    public void setTxnDate(long txnDate) {
      this.txnDate = txnDate;
    }
    public void setTxnMode(String txnMode) {
      this.txnMode = txnMode;
    }
}
