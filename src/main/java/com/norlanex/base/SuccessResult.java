package com.norlanex.base;

import j.f0.d.m_2;

/**
 * Success state carrying data; equality and hash depend on the data alone.
 */
public final class SuccessResult<T>
extends Resource<T> {
    private final T data;

    public SuccessResult(T data) {
        super(null);
        this.data = data;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SuccessResult) {
                SuccessResult successResult = (SuccessResult)object;
                if (m_2.a(this.data, successResult.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T data = this.data;
        int n2 = data != null ? data.hashCode() : 0;
        // Null data hashes to 0; otherwise equal data gives equal hashes, matching equals.
        return n2;
    }

    @Override
    public String toString() {
        return "Success(data=" + this.data + ")";
    }
}
