package branotia;

/**
 * Outcome of one server call: status 0 success, 1 an error the server described, 2 and 3 HTTP
 * errors, 4 an unreadable body, 5 no connection, -1 not sent. The code is the component's own
 * reason for a status set without the server (e.g. 22, 23, 100).
 */
public class ApiResponse2 {
    private int status, code, statusCode;
    private Object data;
    private ErrorDetail error;

    public ApiResponse2(int status) {
        this.status = status;
    }

    public ApiResponse2(int status, int code) {
        this.status = status;
        this.code = code;
    }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Object getData() { return data; }
    public void setResult(Object data) { this.data = data; }
    public ErrorDetail getError() { return error; }
    public void setError(ErrorDetail error) { this.error = error; }
    public void setErrorDetail(ErrorDetail error) { this.error = error; }
    public int getStatusCode() { return statusCode; }
    public void setResponseCode(int statusCode) { this.statusCode = statusCode; }
    public int getCode() { return code; }
    public int getErrorCode() { return code; }
}
