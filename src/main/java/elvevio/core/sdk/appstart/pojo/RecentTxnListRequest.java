package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

/**
 * Request body for the recent (quick pay) transactions list. The caller is known from its token.
 */
public class RecentTxnListRequest implements Serializable {
}
