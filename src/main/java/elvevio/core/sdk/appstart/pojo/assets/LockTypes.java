/*
 * Gson-mapped description of one lock-type entry: an item, an action_code, an icon_url and its
 * width and height. OnBoardingImages holds a list of these, and OnboardingItem and SplashItems
 * share the same five keys and layout.
 */
package elvevio.core.sdk.appstart.pojo.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LockTypes implements Serializable {

    @SerializedName("action_code")
    @Expose
    private String actionCode;
    /**
     * Boxed Integer stays null when the key is absent, so unboxing getHeight() into an int then
     * throws NullPointerException.
     */
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;
    @SerializedName("item")
    @Expose
    private String item;
    @SerializedName("width")
    @Expose
    private Integer width;

    public String getActionCode() {
        return actionCode;
    }

    public Integer getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getItem() {
        return item;
    }

    public Integer getWidth() {
        return width;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
