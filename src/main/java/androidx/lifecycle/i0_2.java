package androidx.lifecycle;

/** MutableLiveData under a scrambled name: d observes, f sets. */
public final class i0_2<T> extends MutableLiveData<T> {
    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(T value) {
        setValue(value);
    }
}
