/*
 * Serializable holder for a bank's name and three version numbers. The payment consent code reads
 * the bank name and the auth API version, and it reads the consent string version, where 2 or more
 * selects the longer consent wording.
 */
package branotia;

import java.io.Serializable;

public class BankInfo implements Serializable {
    public int authApiVersion;
    public int consentVersion;
    public int consentStringVersion;
    public String bankName;

    public int getAuthApiVersion(){return this.authApiVersion;}
    public int getConsentVersion(){return this.consentVersion;}
    public String getBankName(){return this.bankName;}
    public int getConsentStringVersion(){return  this.consentStringVersion;}

    public void setAuthApiVersion(int apiVersion){ this.authApiVersion = apiVersion;}
    public void setConsentVersion(int consentVersion){ this.consentVersion = consentVersion;}
    public void setBankName(String bankName){ this.bankName = bankName;}
    public void setConsentStringVersion(int consentStringVersion){ this.consentStringVersion = consentStringVersion;}

}
