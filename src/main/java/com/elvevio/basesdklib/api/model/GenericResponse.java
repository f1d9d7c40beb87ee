package com.elvevio.basesdklib.api.model;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Envelope of the payment answers: the back end's result code and description.
 */
public class GenericResponse extends ElvevioResponse {
}
