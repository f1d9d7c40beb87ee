/*
 * Checks the data a logged-in seeded user gets back. Besides returning details and the portfolio,
 * the view model keeps them in its LiveData and copies gender and email into secure prefs. The
 * list calls are checked against the counts the server holds for this user. The vendor-token
 * request is refused with code 54 until a user id is set.
 */
package elvevio.core.sdk;

import static elvevio.core.sdk.Backend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.elvevio.basesdklib.security.util.SecurePrefHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import elvevio.core.sdk.appstart.pojo.FetchUserDetailsResponse;
import elvevio.core.sdk.appstart.pojo.RecentTxnListRequest;
import elvevio.core.sdk.appstart.pojo.ReqTokenRequest;
import elvevio.core.sdk.appstart.pojo.ReqTokenResponse;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.FetchRMRequest;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.RMPendingListRequest;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;

/** User details, portfolio, recent transactions, pending requests and the vendor token of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileAndRequestsTest {
    private AppStartViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        viewModel = Backend.start();
        Backend.login(viewModel).updateToken();
    }

    @Test
    public void userDetailsFillTheModelAndTheStoredProfile() throws Exception {
        FetchUserDetailsResponse details = resource(viewModel.fetchCustomerDetails("", "", "", Backend.ACCOUNT, false));
        assertEquals(Backend.MOBILE, details.getData().getMobile());
        // The details are also posted to the view model's LiveData, and the value there equals the
        // response returned.
        assertEquals(details, viewModel.getUserDetailsLiveData().getValue().getResource());
        // Fetching details stores the gender and default email in secure prefs as a side effect.
        assertEquals("F", SecurePrefHandler.getFromPref("KEY_CUSTOMER_GENDER"));
        assertEquals("asha@example.com", SecurePrefHandler.getFromPref("DEFAULT_EMAIL"));

        // The balance is returned and also posted to the portfolio LiveData, so both read 2500.
        assertEquals(2500, resource(viewModel.fetchPortfolioDetails("", "")).getWalletBalance());
        assertEquals(2500, viewModel.getPortfolioDetailsLiveData().getValue().getWalletBalance());
    }

    @Test
    public void recentTransactionsAndPendingRequestsAreTheUsers() throws Exception {
        // Empty requests are enough: the two recent transactions and one pending request are those
        // the server has for the logged-in user.
        assertEquals(2, resource(viewModel.getRecentTxns(new RecentTxnListRequest())).getData().size());
        assertEquals(1, resource(viewModel.getRMPendingList(new RMPendingListRequest())).getData().size());
        assertEquals(1, resource(viewModel.fetchPendingRequests("", new FetchRMRequest())).getData().getWalletListResponse().size());
    }

    @Test
    public void vendorProfileNeedsAUserIdAndBringsAToken() throws Exception {
        ReqTokenRequest request = new ReqTokenRequest();
        // getResCode returns an Integer here, unlike the String codes elsewhere; a request with no
        // user id answers 54.
        assertEquals(Integer.valueOf(54), resource(viewModel.requestToken(request)).getResCode());
        request.setUserId("vendor-user-1");
        ReqTokenResponse accepted = resource(viewModel.requestToken(request));
        assertEquals(Integer.valueOf(200), accepted.getResCode());
        assertNotNull(accepted.getData());
        assertNotNull(resource(viewModel.getAuthTokenFB(Integer.parseInt(Backend.ACCOUNT))).getData());
    }
}
