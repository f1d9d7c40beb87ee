/*
 * Error response that carries either a literal message or a string resource ID, together with a
 * title, a cause and display flags. For a rooted device, AppSecurityCheck fills the action,
 * response code, message resource and actionRequired and leaves the other fields at their
 * defaults, so readers must handle a null message, title and throwable.
 */
package com.elvevio.basesdklib.security.model;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class ElvevioSecurityError extends ElvevioResponse {
    public static final long serialVersionUID = 1L;

    private String action;
    private String errMessage;
    /**
     * -1 means no resource ID was set, so the literal errMessage, if any, is the message to use.
     */
    private int errMessageID = -1;


    private String title;
    private Throwable throwable;
    private boolean titleRequired;
    private boolean actionRequired;
    /**
     * The flags all default to false, so a title or toast appears only when set explicitly.
     */
    private boolean isShowErrorToast;



    public String getAction() {
        return action;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public int getErrMessageID() {
        return errMessageID;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActionRequired() {
        return actionRequired;
    }

    public boolean isShowErrorToast() {
        return isShowErrorToast;
    }

    public boolean isTitleRequired() {
        return titleRequired;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionRequired(boolean actionRequired) {
        this.actionRequired = actionRequired;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public void setErrMessageID(int errMessageID) {
        this.errMessageID = errMessageID;
    }

    public void setShowErrorToast(boolean showErrorToast) {
        isShowErrorToast = showErrorToast;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRequired(boolean titleRequired) {
        this.titleRequired = titleRequired;
    }

}
