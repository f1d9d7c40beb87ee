/*
 * Adds a list of RecentTxnsListData and an error message to GenericApiResponse, with plain
 * accessors. getData returns the stored list itself, and both fields are null until set.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

import java.util.List;

public class RecentTxnListResponse extends GenericApiResponse {

    private List<RecentTxnsListData> data;
    private String  errorMessage;

    public List<RecentTxnsListData> getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(List<RecentTxnsListData> data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
