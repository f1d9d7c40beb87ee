/*
 * Plain mutable bean for one merchant entry, with a getter and a setter for each of its twelve
 * fields and no other logic. MerchantListResponse holds a list of these entries.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure and
 * any change to the fields alters it.
 */
public class MerchantData implements Serializable {

    private String  code;
    /**
     * The created and updated times are the only long fields; every other number is an int.
     */
    private long    createdDate;
    private String  description;
    private String  iconImageUrl;
    private int id;
    /**
     * merchantOrder is stored as given; nothing in this class sorts entries by it or checks its
     * range.
     */
    private int merchantOrder;
    private String  merchantUrlLink;
    private String  name;
    private int permission;
    private String  programId;
    private int status;
    private long updatedDate;

    /**
     * String getters return null for any field that was never set, and numeric getters return 0.
     */
    public String getCode() {
        return code;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public int getId() {
        return id;
    }

    public int getMerchantOrder() {
        return merchantOrder;
    }

    public String getMerchantUrlLink() {
        return merchantUrlLink;
    }

    public String getName() {

        return name;
    }

    public int getPermission() {
        return permission;
    }

    public String getProgramId() {
        return programId;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchantOrder(int merchantOrder) {
        this.merchantOrder = merchantOrder;
    }

    public void setMerchantUrlLink(String merchantUrlLink) {
        this.merchantUrlLink = merchantUrlLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
