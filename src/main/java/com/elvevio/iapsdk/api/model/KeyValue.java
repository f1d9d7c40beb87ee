package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * One id/value pair, as the bank's page and the server send them.
 */
public class KeyValue implements Serializable {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
