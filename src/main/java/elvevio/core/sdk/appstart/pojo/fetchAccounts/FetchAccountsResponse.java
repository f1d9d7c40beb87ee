/*
 * Response wrapper whose payload is an AccountsData under data; it stays null until set or
 * deserialized.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class FetchAccountsResponse extends ElvevioResponse {

    private AccountsData data;

    public AccountsData getData() {
        return data;
    }

    public void setData(AccountsData data) {
        this.data = data;
    }

}
