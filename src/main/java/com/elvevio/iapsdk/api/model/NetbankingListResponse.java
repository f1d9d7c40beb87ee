/*
 * Extends GenericResponse with a list of netbank.list Data items; the list is null if never set.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.GenericResponse;
import com.elvevio.iapsdk.api.model.netbank.list.Data;

import java.util.List;

public class NetbankingListResponse extends GenericResponse
{
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
