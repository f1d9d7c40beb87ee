/*
 * Extends GenericResponse with one payload of the netbank package's Data, not the netbank.list
 * Data.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.GenericResponse;
import com.elvevio.iapsdk.api.model.netbank.Data;

public class NetBankingAuthResponse extends GenericResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
