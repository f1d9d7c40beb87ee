package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;

/**
 * The UPI collect part of a pending-requests reply.
 */
public class CollectListResponse implements Serializable {
}
