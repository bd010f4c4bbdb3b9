/*
 * Stand-in for Firebase JobDispatcher's JobParameters (com.firebase:firebase-jobdispatcher, not
 * served): the job a JobService is asked to run.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}
