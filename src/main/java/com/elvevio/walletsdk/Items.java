/*
 * Holds one wallet dashboard entry as Gson maps it from JSON: label strings, an action code, an
 * icon URL, a KYC message, benefit lists, a product-type string, and nested styling blocks. Three
 * KycLevel objects carry per-tier flags for the entry, and getKycObject picks one of them from a
 * numeric KYC type. WalletItems.getItemsByKyc makes the same choice to filter lists of entries.
 * DashUI blocks hold screen-section styling and can nest SectionUI blocks. Nothing here checks or
 * converts values: strings, ints and booleans are kept as Gson sets them or as the setters pass
 * them.
 */
package com.elvevio.walletsdk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Items implements Serializable {

    /**
     * Gson calls this no-argument constructor before filling fields, so any key missing from the
     * JSON leaves its field null, false or 0, or at its field initializer.
     */
    public Items() {
    }

    @SerializedName("item")
    private String item;

    @SerializedName("item_alt")
    private String itemAlt;

    @SerializedName("action_code")
    private String actionCode;

    /**
     * One KYC tier's flags for an entry. Gson sets each boolean from the key named in its
     * annotation, and a missing key leaves it false. Callers get an instance through getKycObject
     * or the KYC getters.
     */
    public class KycLevel implements Serializable {

        @SerializedName("enable")
        private boolean enable;

        @SerializedName("enableZeroBalance")
        private boolean enableZeroBalance;

        @SerializedName("enableNoCard")
        private boolean enableNoCard;

        /**
         * The JSON key "show" is read and written through isVisible and setVisible, not through an
         * isShow accessor. WalletItems.getItemsByKyc keeps an entry only when the chosen tier's
         * value is true.
         */
        @SerializedName("show")
        private boolean show;

        public boolean isEnableZeroBalance() {
            return enableZeroBalance;
        }

        public boolean isEnableNoCard() {
            return enableNoCard;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEnableZeroBalance(boolean enableZeroBalance) {
            this.enableZeroBalance = enableZeroBalance;
        }

        public void setEnableNoCard(boolean enableNoCard) {
            this.enableNoCard = enableNoCard;
        }

        public boolean isVisible() {
            return show;
        }

        public void setVisible(boolean show) {
            this.show = show;
        }
    }

    /**
     * Styling for one section of the screen. Colors and images stay the raw strings from the JSON,
     * and sub-parts are SectionUI blocks. Any block or string whose key is absent stays null, so
     * readers must check before use.
     */
    public class DashUI implements Serializable {

        @SerializedName("bg_image")
        private String bg_image;

        @SerializedName("text_color")
        private String text_color;

        @SerializedName("add_button_icon")
        private String add_button_icon;

        @SerializedName("section1")
        private SectionUI section1;

        @SerializedName("section2")
        private SectionUI section2;

        @SerializedName("card_logo")
        private String card_logo;

        @SerializedName("item_image")
        private String item_image;

        @SerializedName("plus_button")
        private String plus_button;

        @SerializedName("plus_btn")
        private SectionUI plus_btn;

        @SerializedName("plus_two_btn")
        private SectionUI plus_two_btn;

        @SerializedName("section3")
        private SectionUI section3;

        /**
         * A missing key leaves this at 0. A non-integer JSON value makes Gson throw, and
         * WalletActivity catches that and falls back to its bundled asset.
         */
        @SerializedName("corner_radius")
        private int corner_radius;

        @SerializedName("status_icon")
        private SectionUI status_icon;

        @SerializedName("edit_text_color")
        private String edit_text_color;

        @SerializedName("edit_hint_color")
        private String edit_hint_color;

        @SerializedName("edit_bg_color")
        private String edit_bg_color;

        @SerializedName("edit_border_color")
        private String edit_border_color;

        public int getCorner_radius() {
            return corner_radius;
        }

        public SectionUI getSection3() {
            return section3;
        }

        public SectionUI getPlus_two_btn() {
            return plus_two_btn;
        }

        public SectionUI getPlus_btn() {
            return plus_btn;
        }

        public String getPlus_button() {
            return plus_button;
        }

        public SectionUI getSection1() {
            return section1;
        }

        public String getCard_logo() {
            return card_logo;
        }

        public SectionUI getSection2() {
            return section2;
        }

        public String getText_color() {
            return text_color;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getAdd_button_icon() {
            return add_button_icon;
        }

        public String getItem_image() {
            return item_image;
        }

        public SectionUI getStatus_icon() {
            return status_icon;
        }

        public String getEdit_text_color() {
            return edit_text_color;
        }

        public String getEdit_hint_color() {
            return edit_hint_color;
        }

        public String getEdit_bg_color() {
            return edit_bg_color;
        }

        public String getEdit_border_color() {
            return edit_border_color;
        }

        public void setAdd_button_icon(String add_button_icon) {
            this.add_button_icon = add_button_icon;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setSection1(SectionUI section1) {
            this.section1 = section1;
        }

        public void setSection2(SectionUI section2) {
            this.section2 = section2;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public void setCard_logo(String card_logo) {
            this.card_logo = card_logo;
        }

        public void setItem_image(String item_image) {
            this.item_image = item_image;
        }

        public void setPlus_button(String plus_button) {
            this.plus_button = plus_button;
        }

        public void setPlus_btn(SectionUI plus_btn) {
            this.plus_btn = plus_btn;
        }

        public void setPlus_two_btn(SectionUI plus_two_btn) {
            this.plus_two_btn = plus_two_btn;
        }

        public void setSection3(SectionUI section3) {
            this.section3 = section3;
        }

        public void setCorner_radius(int corner_radius) {
            this.corner_radius = corner_radius;
        }

        public void setStatus_icon(SectionUI status_icon) {
            this.status_icon = status_icon;
        }

        public void setEdit_text_color(String edit_text_color) {
            this.edit_text_color = edit_text_color;
        }

        public void setEdit_hint_color(String edit_hint_color) {
            this.edit_hint_color = edit_hint_color;
        }

        public void setEdit_bg_color(String edit_bg_color) {
            this.edit_bg_color = edit_bg_color;
        }

        public void setEdit_border_color(String edit_border_color) {
            this.edit_border_color = edit_border_color;
        }
    }

    /**
     * A smaller styling block nested inside DashUI. It reuses some DashUI key names, such as
     * bg_image and card_logo, but is a separate type with its own fields. active and inactive hold
     * a pair of string values kept as sent.
     */
    public class SectionUI implements Serializable {

        @SerializedName("bg_image")
        private String bg_image;

        @SerializedName("text_color")
        private String text_color;

        @SerializedName("refresh_icon")
        private String refresh_icon;

        @SerializedName("label_text_color")
        private String label_text_color;

        /**
         * Holds the same int rule as DashUI: 0 when absent, and a parse failure when the value is
         * not an integer.
         */
        @SerializedName("corner_radius")
        private int corner_radius;

        @SerializedName("card_logo")
        private String card_logo;

        @SerializedName("active")
        private String active;

        @SerializedName("inactive")
        private String inactive;

        @SerializedName("copy_logo")
        private String copy_logo;

        @SerializedName("bg_color")
        private String bg_color;

        public String getCopy_logo() {
            return copy_logo;
        }

        public String getCard_logo() {
            return card_logo;
        }

        public int getCorner_radius() {
            return corner_radius;
        }

        public String getText_color() {
            return text_color;
        }

        public String getLabel_text_color() {
            return label_text_color;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getActive() {
            return active;
        }

        public String getInactive() {
            return inactive;
        }

        public String getRefresh_icon() {
            return refresh_icon;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setCard_logo(String card_logo) {
            this.card_logo = card_logo;
        }

        public void setCorner_radius(int corner_radius) {
            this.corner_radius = corner_radius;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public void setLabel_text_color(String label_text_color) {
            this.label_text_color = label_text_color;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setInactive(String inactive) {
            this.inactive = inactive;
        }

        public void setRefresh_icon(String refresh_icon) {
            this.refresh_icon = refresh_icon;
        }

        public void setCopy_logo(String copy_logo) {
            this.copy_logo = copy_logo;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }
    }


    /**
     * The three tier objects are public and also have getters. Each is null when its key is
     * missing, and getKycObject then returns null for the types that map to it.
     */
    @SerializedName("full_kyc")
    public KycLevel fullKycObject;

    @SerializedName("min_kyc")
    public KycLevel minKycObject;

    @SerializedName("no_kyc")
    public KycLevel noKycObject;

    /**
     * Five section styling blocks, each filled from its own key and null when that key is absent.
     */
    @SerializedName("card_section")
    public DashUI card_section;

    @SerializedName("list_section")
    public DashUI list_section;

    @SerializedName("top_section")
    public DashUI top_section;

    @SerializedName("button_section")
    public DashUI button_section;

    @SerializedName("bottom_section")
    public DashUI bottom_section;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("kycMsg")
    private String kycMsg;

    @SerializedName("show_toggle")
    private boolean showToggle;

    @SerializedName("sub_title")
    private String subTitle;

    /**
     * Starts null and stays null unless the JSON has rw_benefits or setRwOffers is called, so
     * callers must check for null before iterating.
     */
    @SerializedName("rw_benefits")
    private ArrayList<String> rwOffers = null;

    @SerializedName("ot_benefits")
    private ArrayList<String> otOffers = null;

    /**
     * WalletItems.getItemsByKyc matches this with String.contains, so it is tested as a substring
     * and not split into codes. For example, "A,B".contains("A") keeps the entry. Must be non-null
     * whenever the chosen tier is visible.
     */
    @SerializedName("enable_product_types")
    private String enableProductTypes;

    @SerializedName("main_bg_image")
    private String main_bg_image;

    @SerializedName("header_text_color")
    private String header_text_color;

    public DashUI getCard_section() {
        return card_section;
    }

    public DashUI getList_section() {
        return list_section;
    }

    public DashUI getTop_section() {
        return top_section;
    }

    public DashUI getButton_section() {
        return button_section;
    }

    public DashUI getBottom_section() {
        return bottom_section;
    }

    public String getHeader_text_color() {
        return header_text_color;
    }

    public void setMain_bg_image(String main_bg_image) {
        this.main_bg_image = main_bg_image;
    }

    public String getMain_bg_image() {
        return main_bg_image;
    }

    public String getEnableProductTypes() {
        return enableProductTypes;
    }

    public void setEnableProductTypes(String enableProductTypes) {
        this.enableProductTypes = enableProductTypes;
    }

    public ArrayList<String> getRwOffers() {
        return rwOffers;
    }

    public void setRwOffers(ArrayList<String> rwOffers) {
        this.rwOffers = rwOffers;
    }

    public ArrayList<String> getOtOffers() {
        return otOffers;
    }

    public void setOtOffers(ArrayList<String> otOffers) {
        this.otOffers = otOffers;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setShowToggle(boolean showToggle) {
        this.showToggle = showToggle;
    }

    public boolean isShowToggle() {
        return showToggle;
    }

    public String getItemAlt() {
        return itemAlt;
    }

    public void setItemAlt(String itemAlt) {
        this.itemAlt = itemAlt;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public KycLevel getMinKycObject() {
        return minKycObject;
    }

    public KycLevel getNoKycObject() {
        return noKycObject;
    }

    public void setMinKycObject(KycLevel minKycObject) {
        this.minKycObject = minKycObject;
    }

    public void setNoKycObject(KycLevel ourObject) {
        noKycObject = ourObject;
    }

    public KycLevel getFullKycObject() {
        return fullKycObject;
    }

    public void setFullKycObject(KycLevel fullKycObject) {
        this.fullKycObject = fullKycObject;
    }

    /**
     * Maps the numeric KYC type to a tier. 30 gives min_kyc, both 100 and 150 give full_kyc, and
     * any other value gives no_kyc. The result may be null when that tier's key was missing.
     */
    public KycLevel getKycObject(int kycType) {
        KycLevel myKycObject;
        // Worked cases: getKycObject(150) and getKycObject(100) both return fullKycObject.
        // getKycObject(0) or getKycObject(-1) fall to default and return noKycObject.
        switch (kycType) {
            case (30):
                myKycObject = getMinKycObject();
                break;
            case (150):
                myKycObject = getFullKycObject();
                break;
            case (100):
                myKycObject = getFullKycObject();
                break;
            default:
                myKycObject = getNoKycObject();
        }
        return myKycObject;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getKycMsg() {
        return kycMsg;
    }

    public void setKycMsg(String kycMsg) {
        this.kycMsg = kycMsg;
    }
}
