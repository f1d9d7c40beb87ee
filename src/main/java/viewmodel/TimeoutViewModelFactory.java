/*
 * Lets a ViewModelProvider build TimeoutViewModel, whose constructor also needs TimeOutData, so
 * the default Application-only factory cannot create it.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvevio.iapsdk.api.model.TimeOutData;

/**
 * Makes a TimeoutViewModel for the given time-out settings.
 */
public class TimeoutViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    /**
     * Kept so that each create call schedules the timers from the same warn and timeout periods.
     */
    private final TimeOutData data;

    public TimeoutViewModelFactory(Application application, TimeOutData data) {
        this.application = application;
        this.data = data;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so this factory must only be asked for
        // TimeoutViewModel. Asking for any other class fails where the result is used.
        return (T) new TimeoutViewModel(application, data);
    }
}
