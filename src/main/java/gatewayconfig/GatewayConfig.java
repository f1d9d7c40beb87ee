package gatewayconfig;

/**
 * What the payment gateway's flow needs from the init response. amount is in minor units.
 */
public class GatewayConfig {

    public long amount;
    public String merchantKey;
    public String merchantId;
    public String txnId;
    public String productInfo;
    public String successUrl;
    public String failureUrl;
    public int environment;
}
