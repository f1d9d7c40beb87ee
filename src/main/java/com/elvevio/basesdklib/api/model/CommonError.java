/*
 * Plain holder for an error's text, cause and action string; the empty constructor leaves all
 * three null until the setters fill them in.
 */
package com.elvevio.basesdklib.api.model;

public class CommonError {
    private static final long serialVersionUID = 1L;

    private String description;
    private Throwable throwable;
    private String action;


    public CommonError()
    {

    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored Throwable itself, not a copy.
     */
    public Throwable getThrowable() {
        return throwable;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }




}//end-class
