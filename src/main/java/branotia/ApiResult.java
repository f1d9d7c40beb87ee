/*
 * Holds one API outcome: an action status, a message, and either a typed error or a string code,
 * depending on which constructor built it.
 */
package branotia;

public class ApiResult {
    public ActionCode status;
    public ErrorCode response;
    public String message;
    public String code;

    public ApiResult(ActionCode status, ErrorCode response, String message) {
        this.status = status;
        this.response = response;
        this.message = message;
    }

    /**
     * Leaves response null, while the other constructor leaves code null instead.
     */
    public ApiResult(ActionCode status, String code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public ActionCode getStatus() {
        return status;
    }

    public ErrorCode getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
