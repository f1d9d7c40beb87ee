package branotia;

/** What a request asks of the component; only AUTH_PAY runs a payment. */
public enum AuthOperation {
    AUTH_PAY, REGISTER
}
