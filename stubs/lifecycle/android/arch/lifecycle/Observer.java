// Stand-in for android.arch.lifecycle:livedata-core 1.1.1, which support 28.0.0 needs and the registry lacks.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
