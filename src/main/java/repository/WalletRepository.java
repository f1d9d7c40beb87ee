package repository;

import com.elvevio.basesdklib.api.repo.BaseRepo;

/**
 * The wallet's repository: one instance shares the error, network and timeout state of BaseRepo
 * between the wallet screens.
 */
public class WalletRepository extends BaseRepo {
    private static final class InstanceHolder {
        private static final WalletRepository instance = new WalletRepository();
    }

    public static WalletRepository getInstance() {
        return InstanceHolder.instance;
    }
}
