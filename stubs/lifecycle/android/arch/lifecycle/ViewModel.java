// Stand-in for android.arch.lifecycle:viewmodel 1.1.1, which support 28.0.0 needs and the registry lacks.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
