/*
 * Paging request for the blocked-VPA list, holding a page number and a page size.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class UpiBlockedVpaListRequest implements Serializable {
    /**
     * Both ints default to 0 until set.
     */
    private int pageno;
    /**
     * Capitalised field name; the accessors still use getPageSize/setPageSize.
     */
    private int PageSize;
    public int getPageSize() { return this.PageSize; }
    public int getPageno() { return this.pageno; }
    public void setPageSize(int pageSize) { this.PageSize = pageSize; }
    public void setPageno(int pageno) { this.pageno = pageno; }

}
