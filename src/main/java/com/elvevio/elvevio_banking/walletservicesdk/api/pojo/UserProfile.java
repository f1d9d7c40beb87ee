package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

/**
 * The user's profile part of UserInfo.
 */
public class UserProfile implements Serializable {
}
