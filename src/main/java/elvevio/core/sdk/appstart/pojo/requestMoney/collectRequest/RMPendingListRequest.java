package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;

/**
 * Request body for the pending request-money list. The caller is known from its token.
 */
public class RMPendingListRequest implements Serializable {
}
