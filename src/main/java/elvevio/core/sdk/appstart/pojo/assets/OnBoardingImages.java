/*
 * Gson target for the assets payload, gathering three lists: onboarding items, splash items and
 * lock types. Each list is read from a camelCase JSON key spelled like its field.
 */
package elvevio.core.sdk.appstart.pojo.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnBoardingImages implements Serializable {

    /**
     * Starts null and stays null when the JSON omits the key, while an empty JSON array gives an
     * empty list. Callers reading any of the three lists have to handle both cases.
     */
    @SerializedName("onboardingItems")
    @Expose
    private List<OnboardingItem> onboardingItems = null;

    @SerializedName("splashItems")
    @Expose
    private List<SplashItems> splashItems = null;

    @SerializedName("lockTypes")
    @Expose
    private List<LockTypes> lockTypes = null;

    public List<LockTypes> getLockTypes() {
        return lockTypes;
    }

    public List<OnboardingItem> getOnboardingItems() {
        return onboardingItems;
    }

    public List<SplashItems> getSplashItems() {
        return splashItems;
    }

    public void setLockTypes(List<LockTypes> lockTypes) {
        this.lockTypes = lockTypes;
    }

    public void setOnboardingItems(List<OnboardingItem> onboardingItems) {
        this.onboardingItems = onboardingItems;
    }

    public void setSplashItems(List<SplashItems> splashItems) {
        this.splashItems = splashItems;
    }
}
