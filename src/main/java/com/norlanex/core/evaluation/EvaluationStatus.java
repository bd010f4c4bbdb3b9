/*
 * Maps statuses to server codes; declaration order differs from codes, so use getCode, not
 * ordinal.
 */
package com.norlanex.core.evaluation;

public enum EvaluationStatus {
    SCHEDULED(3),
    SUCCESS(1),
    REMOVAL(4),
    REJECTED(5),
    MISSED(2);

    private final int code;

    EvaluationStatus(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
