/*
 * Carries ten independent String values, each read and overwritten directly through its own getter
 * and setter, with no checks, trimming or copying. No method depends on another, so the fields can
 * be set in any order, and a field that was never set reads back as null. The class is
 * Serializable but declares no serialVersionUID, so the JVM computes the version id from the class
 * shape. Adding, removing or retyping a field therefore changes that id, and older serialized
 * forms stop loading.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;

public class CommonInfo implements Serializable

{
    /**
     * Only the numeric suffix tells these slots apart: setAdditionalField1 writes here and
     * setAdditionalField10 writes the next field down, so mixing up 1 and 10 quietly fills the
     * wrong slot.
     */
    private String additionalField1;
    private String additionalField10;
    private String additionalField2;
    private String additionalField3;
    private String additionalField4;
    private String additionalField5;
    private String additionalField6;
    private String additionalField7;
    private String additionalField8;
    private String additionalField9;

    public String getAdditionalField1() {
        return this.additionalField1;
    }

    public String getAdditionalField10() {
        return this.additionalField10;
    }

    public String getAdditionalField2() {
        return this.additionalField2;
    }

    public String getAdditionalField3() {
        return this.additionalField3;
    }

    public String getAdditionalField4() {
        return this.additionalField4;
    }

    public String getAdditionalField5() {
        return this.additionalField5;
    }

    public String getAdditionalField6() {
        return this.additionalField6;
    }

    public String getAdditionalField7() {
        return this.additionalField7;
    }

    public String getAdditionalField8() {
        return this.additionalField8;
    }

    public String getAdditionalField9() {
        return this.additionalField9;
    }

    public void setAdditionalField1(String additionalField1) {
        this.additionalField1 = additionalField1;
    }

    /**
     * Stores the argument exactly as given; passing null returns the slot to its initial unset
     * state.
     */
    public void setAdditionalField10(String additionalField10) {
        this.additionalField10 = additionalField10;
    }

    public void setAdditionalField2(String additionalField2) {
        this.additionalField2 = additionalField2;
    }

    public void setAdditionalField3(String additionalField3) {
        this.additionalField3 = additionalField3;
    }

    public void setAdditionalField4(String additionalField4) {
        this.additionalField4 = additionalField4;
    }

    public void setAdditionalField5(String additionalField5) {
        this.additionalField5 = additionalField5;
    }

    public void setAdditionalField6(String additionalField6) {
        this.additionalField6 = additionalField6;
    }

    public void setAdditionalField7(String additionalField7) {
        this.additionalField7 = additionalField7;
    }

    public void setAdditionalField8(String additionalField8) {
        this.additionalField8 = additionalField8;
    }

    public void setAdditionalField9(String additionalField9) {
        this.additionalField9 = additionalField9;
    }
}
