/*
 * Repository singleton that exposes the token-renewal and timeout observables of BaseRepo
 * unchanged; the nested Holder creates the one shared instance when INSTANCE is first read.
 */
package app.repo;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.api.util.SingleMutableLiveData;

public final class SessionRepo extends BaseRepo {

    /**
     * Both overrides only delegate to BaseRepo and are final, so no subclass can change which
     * LiveData is returned.
     */
    @Override
    public final SingleMutableLiveData<Boolean> observeRenewTokenFlag() {
        return super.observeRenewTokenFlag();
    }

    @Override
    public final LiveData<Boolean> observeTimeOut() {
        return super.observeTimeOut();
    }

    public static final class Holder {

        public static final SessionRepo INSTANCE = new SessionRepo();
    }

}
