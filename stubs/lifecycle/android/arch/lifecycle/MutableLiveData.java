// Stand-in for android.arch.lifecycle:livedata-core 1.1.1, which support 28.0.0 needs and the registry lacks.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
