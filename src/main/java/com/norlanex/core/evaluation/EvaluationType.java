/*
 * The two evaluation flows, NORMAL and REMOVAL, passed between screens as the Serializable
 * evalType extra.
 */
package com.norlanex.core.evaluation;

import java.io.Serializable;

public enum EvaluationType implements Serializable {
    NORMAL,
    REMOVAL
}
