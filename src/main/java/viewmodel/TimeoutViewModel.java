package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvevio.iapsdk.api.model.TimeOutData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Times a payment screen: posts the seconds elapsed once at the warning time and once at the
 * timeout (both given in minutes by TimeOutData), unless stopped first.
 */
public class TimeoutViewModel extends AndroidViewModel {

    public final MutableLiveData<Long> elapsedSeconds = new MutableLiveData<>();
    /** The same LiveData as elapsedSeconds. */
    public final LiveData<Long> timeout = elapsedSeconds;
    public volatile boolean stopped;
    public Timer timer = new Timer("payment-timeout", true);

    public TimeoutViewModel(@NonNull Application application, TimeOutData data) {
        super(application);
        schedule(data.getWarn_period() * 60L);
        schedule(data.getTimeout_period() * 60L);
    }

    private void schedule(long seconds) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!stopped) elapsedSeconds.postValue(seconds);
            }
        }, seconds * 1000L);
    }

    @Override
    protected void onCleared() {
        stopped = true;
        timer.cancel();
    }
}
