/*
 * Holds two heading-and-subtext pairs as four strings with plain accessors and no checks. The
 * pairs are independent, so setting one head never touches its sub or the other pair.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.user;

import java.io.Serializable;

public class LimitSettingData implements Serializable {
    private String firstHead;
    private String firstSub;
    private String secondHead;
    private String secondSub;

    public String getFirstHead() {
        return firstHead;
    }

    public String getFirstSub() {
        return firstSub;
    }

    public String getSecondHead() {
        return secondHead;
    }

    public String getSecondSub() {
        return secondSub;
    }

    public void setFirstHead(String firstHead) {
        this.firstHead = firstHead;
    }

    public void setFirstSub(String firstSub) {
        this.firstSub = firstSub;
    }

    public void setSecondHead(String secondHead) {
        this.secondHead = secondHead;
    }

    public void setSecondSub(String secondSub) {
        this.secondSub = secondSub;
    }


}
