/*
 * Wraps a list of RMPendingListData with a numeric result code and two message strings, all set
 * and read independently of one another.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;
import java.util.List;

public class RMPendingListResponse implements Serializable
{
    /**
     * The explicit null matches Java's default. getData returns this reference unchanged, so
     * callers must handle null and share any list they receive.
     */
    private List<RMPendingListData> data = null;

    private String errorMessage;

    private int resCode;
    private String resDesc;

    public List<RMPendingListData> getData()
    {
        return this.data;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getResCode() {
        return this.resCode;
    }
    public String getResDesc() {
        return this.resDesc;
    }

    public void setData(List<RMPendingListData> data) {
        this.data = data;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public void setResCode(int resCode) {
        this.resCode = resCode;
    }
    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
