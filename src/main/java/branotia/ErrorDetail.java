package branotia;

/**
 * Error code, level and description of a response. setDetail keeps nothing, so no getter exists
 * for a detail.
 */
public class ErrorDetail {
    public int code, level;
    public String description;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // The value is not stored.
    public void setDetail(String detail) {
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
