/*
 * Lets ViewModelProvider return a given BaseSingletonViewModel instance instead of building a new
 * one. create first records that instance in the map under the requested class, whatever the class
 * is. For a class assignable to BaseSingletonViewModel, the lookup then finds it and returns it
 * cast to T. Other classes go to NewInstanceFactory, which builds a new instance through a
 * no-argument constructor.
 */
package elvevio.core.sdk.appstart.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class BaseSingletonViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The one instance every create call for a BaseSingletonViewModel class returns; it is set
     * once in the constructor.
     */
    private BaseSingletonViewModel myViewModel;
    private final Map<Class<? extends ViewModel>, ViewModel> mFactory = new HashMap<>();

    public BaseSingletonViewModelFactory(BaseSingletonViewModel myViewModel) {
        this.myViewModel = myViewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {

        /*For a shared viewmodel to work in every fragment where it is needed,
          we want to manually communicate about the same instance to all
          viewmodelproviders*/
        mFactory.put(modelClass, myViewModel);

        // Because the instance was stored just above under this class, containsKey is true here,
        // so every provider that uses this factory gets the same object.
        if (BaseSingletonViewModel.class.isAssignableFrom(modelClass)) {
            T baseSingletonViewModel;

            if (mFactory.containsKey(modelClass))
                baseSingletonViewModel = (T) mFactory.get(modelClass);
            else {
                try {
                    baseSingletonViewModel = modelClass
                            .getConstructor(Runnable.class)
                            .newInstance(new Runnable() {
                                @Override
                                public void run() {
                                    mFactory.remove(modelClass);
                                }
                            });
                    mFactory.put(modelClass, baseSingletonViewModel);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
            return baseSingletonViewModel;
        } else {
            // A non-singleton class still leaves an entry in the map from the put above, but the
            // result comes from NewInstanceFactory.
            return super.create(modelClass);
        }
    }
}
