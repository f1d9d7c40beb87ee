package app.startup;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.walletsdk.R;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Repository for App start.
 */

public final class AppStartRepo extends BaseRepo {

    /**
     * Holder class: the JVM creates instance on first access to SingletonHolder, so creation is
     * lazy and happens once.
     */
    public static final class SingletonHolder {
        public static final AppStartRepo instance = new AppStartRepo();
    }

    /** The same instance under the name LoginCommonIntent reads. */
    public static final class Holder {
        public static final AppStartRepo INSTANCE = SingletonHolder.instance;
    }


    public LiveData<ApiResponse<IapInitResponse>> initResult;


    /**
     * Parses an amount string, ignoring "," separators, and rounds it to two decimal places.
     *
     * @param amountInaString amount text, may be null
     * @return parsed amount, 0 for null or blank input
     */
    public static double parseAmount(String amountInaString) {
        //parse string to double and take care of null inputs
        if (amountInaString == null) return 0;
        double parsedAmount;

            // Commas are stripped before the blank check, so input made only of commas also
            // returns 0.
            amountInaString = amountInaString.replace(",", ""); //amount may come with a , separator
            if (amountInaString.trim().length() == 0) {
                Log.w("AppStartRepo","blank amount!");
                return 0.0d;
            } else if(amountInaString.equals("NA")){
                // "NA" is compared after comma removal, untrimmed and case-sensitive; other
                // non-numeric text reaches parseDouble and throws NumberFormatException.
                throw new IllegalStateException("System is currently not available. Please try after sometime.");
            } else{
                //rounds amount to scale 2
                amountInaString = String.valueOf((double) Math.round((Double.parseDouble(amountInaString) * 100)) / 100);
                // Example: "1,234.567" becomes 1234.567, times 100 is 123456.7, rounds to 123457,
                // and divided by 100 gives 1234.57.
                parsedAmount = Double.parseDouble(amountInaString);
                return parsedAmount;
            }

    }


    /**
     * Both arguments must be non-null; resDesc keeps the throwable's message while errMessage is
     * replaced below by the localized string.
     */
    public final void postError(Throwable throwable, Activity activity) {
        ElvevioSecurityError errorModel = new ElvevioSecurityError();
        errorModel.setThrowable(throwable);
        errorModel.setAction("");
        errorModel.setResDesc(throwable.getMessage());
        errorModel.setResCode(ElvevioResponseCode.FAILURE);
        errorModel.setErrMessage(throwable.getMessage());
        errorModel.setActionRequired(true);

        //set the error message id accordingly - generic or specific one.
        int messageId;
        // TLS failures and unreachable hosts get specific messages; every other throwable gets the
        // generic one.
        if (throwable instanceof SSLPeerUnverifiedException || throwable instanceof SSLHandshakeException) {
            messageId = R.string.error_bad_cert_path;
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof NoRouteToHostException) {
            messageId = R.string.error_unknown_host;
        } else {
            messageId = R.string.error_generic_try_after_st;
        }
        errorModel.setErrMessageID(messageId);

        errorModel.setErrMessage(activity.getString(messageId));

        //publish updated value
        error.setValue(errorModel);
    }

}
