package com.privovio.loginlibrary.module.variable;

/**
 * An {@link Event} whose value can be set from outside, as MutableLiveData is to LiveData.
 * Written in Java so that callers can assign the value property, as they do on MutableLiveData.
 */
public class MutableEvent<T> extends Event<T> {

    public MutableEvent() {
        super();
    }

    public MutableEvent(T value) {
        super(value);
    }

    /**
     * Both overrides only call Event's own methods, so values behave exactly as they do on Event.
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
