/*
 * Serializable type with no fields beyond its fixed serialVersionUID.
 */
package com.elvevio.basesdklib.security.model;

import java.io.Serializable;

public class ElvevioSecurityStatus implements Serializable {
    public static final long serialVersionUID = 1L;

}
