/*
 * Holds a list of MerchantData together with a status code, a status description, a response
 * timestamp and a time-taken value, each with a plain getter and setter.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;
import java.util.List;

public class MerchantListResponse implements Serializable {

    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * getDataList are visible in this object. The list is null until set.
     */
    private List<MerchantData> dataList;
    private long    responseDatetime;
    private int responseTimeTakenMs, statusCode;
    private String  statusDesc;

    public List<MerchantData> getDataList() {
        return dataList;
    }

    public long getResponseDatetime() {
        return responseDatetime;
    }

    public int getResponseTimeTakenMs() {
        return responseTimeTakenMs;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setDataList(List<MerchantData> dataList) {
        this.dataList = dataList;
    }

    public void setResponseDatetime(long responseDatetime) {
        this.responseDatetime = responseDatetime;
    }

    public void setResponseTimeTakenMs(int responseTimeTakenMs) {
        this.responseTimeTakenMs = responseTimeTakenMs;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
