package com.elvevio.iaplibrary.payu;

import com.payu.custombrowser.PayUCustomBrowserCallback;

/**
 * It has no overrides, so every browser event gets the base class handling.
 */
public final class PayuBrowserCallback extends PayUCustomBrowserCallback {

}
