package com.norlanex.base;

// Common base of the success, error, loading and idle states
public abstract class Resource<T> {
    /**
     * Private, so subclasses must call the public constructor, passing null.
     */
    private Resource() {
    }

    public Resource(j.f0.d.i_2 marker) {
        this();
    }
}
